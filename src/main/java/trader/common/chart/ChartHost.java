package trader.common.chart;

import javax.swing.JFrame;
import javax.swing.JPanel;

import belvalio.AbstractContent;
import belvalio.chart.TwsChartSettings;
import chart.settings.ChartWindowConfig;
import jclient.OrderContext;
import trader.common.hotkey.HotkeyHandler;

/**
 * The window side of a chart: where its panels are shown, its settings and contract, its frame
 * and hotkeys.
 */
public abstract class ChartHost {
	public abstract void showPanel(JPanel panel);

	public abstract void clearPanel(JPanel panel);

	public abstract AbstractContent getContent();

	public abstract ChartWindowConfig getChartWindowConfig();

	public abstract TwsChartSettings getChartSettings();

	public abstract void applySettings(TwsChartSettings settings);

	public abstract OrderContext getChartObject();

	public abstract JFrame getFrame();

	public abstract HotkeyHandler getHotkeys();

	public abstract void refresh();
}
