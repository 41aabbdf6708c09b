package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that adds the selected contracts to a chart.
 */
public class AddContractToChart extends HotkeyAction {

	public static final AddContractToChart INSTANCE = new AddContractToChart();

	public AddContractToChart() {
		super("Add_Contract_To_Chart");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		// the user picks the chart window when several are open
		chart.settings.ChartWindowManager.chooseChart(client.getMainFrame(), contextsOf(c));
	}
}
