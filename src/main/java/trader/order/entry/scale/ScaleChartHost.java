/*
 * Connects ChartHost callbacks to a ScaleChartPanel. Panels shown by the chart go in the center
 * under the panel's button row. Settings, window configuration and the order context are read
 * through ScaleChartPanel. Content, frame and hotkeys are reported as null.
 */
package trader.order.entry.scale;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

import jclient.OrderContext;

import chart.settings.ChartWindowConfig;

import belvalio.AbstractContent;
import belvalio.chart.TwsChartSettings;

import trader.common.chart.ChartHost;
import trader.common.hotkey.HotkeyHandler;

class ScaleChartHost extends ChartHost {
	final ScaleChartPanel chartPanel;

	ScaleChartHost(ScaleChartPanel panel) {
		chartPanel = panel;
	}

	public void showPanel(JPanel panel) {
		// The panel is emptied first, so each call replaces the previous chart, and the button
		// panel is added again on top.
		chartPanel.removeAll();
		chartPanel.add(ScaleChartPanel.getButtonPanel(chartPanel), BorderLayout.NORTH);
		chartPanel.add(panel, BorderLayout.CENTER);
	}

	public AbstractContent getContent() {
		return null;
	}

	public ChartWindowConfig getChartWindowConfig() {
		return ScaleChartPanel.getSettings(chartPanel).getSettings().getTraderSettings().getScaleChartConfig();
	}

	public TwsChartSettings getChartSettings() {
		return ScaleChartPanel.getChartSettings();
	}

	public OrderContext getChartObject() {
		return ScaleChartPanel.getChartModel(chartPanel);
	}

	public JFrame getFrame() {
		return null;
	}

	public HotkeyHandler getHotkeys() {
		return null;
	}

	public void refresh() {
		chartPanel.refreshChart();
		chartPanel.revalidate();
		chartPanel.repaint();
	}

	public void applySettings(TwsChartSettings settings) {
		ScaleChartPanel.setChartSettings(settings);
		TwsChartSettings tws = ScaleChartPanel.getChartSettings();
		// With Flags.mode at 0, settings are flagged as modified only when the stored value is
		// non-null.
		if (Flags.mode == 0) {
			if (tws == null)
				return;
			tws = ScaleChartPanel.getChartSettings();
		}
		tws.setModified(true);
	}

	public void clearPanel(JPanel panel) {
		chartPanel.removeAll();
	}
}
