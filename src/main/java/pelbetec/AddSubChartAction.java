package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that adds the selected contracts to a chart as sub charts.
 */
public class AddSubChartAction extends HotkeyAction {

	public static final AddSubChartAction INSTANCE = new AddSubChartAction();

	public AddSubChartAction() {
		super("Add_Sub_Chart");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		// into the chart window on screen, as further charts
		chart.settings.ChartWindowManager.addChartsToWindow(client.getMainFrame(), 0, null,
				chart.settings.ChartWindowManager.getVisibleWindow(), contextsOf(c));
	}
}
