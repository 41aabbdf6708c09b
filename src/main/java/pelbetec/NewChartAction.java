package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that opens a chart of the selected contracts.
 */
public class NewChartAction extends HotkeyAction {

	public static final NewChartAction INSTANCE = new NewChartAction();

	public NewChartAction() {
		super("Show_real-time_charts");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		client.getChartPlugin().openCharts(client.getMainFrame(), contextsOf(c));
	}
}
