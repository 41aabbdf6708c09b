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
		java.util.List<jclient.OrderContext> contexts = new java.util.ArrayList<jclient.OrderContext>();
		for (pelbetec.selection.AccountInfo info : selectionOf(c)) {
			if (info.getContext() != null) {
				contexts.add(info.getContext());
			}
		}
		client.getChartPlugin().openCharts(client.getMainFrame(), contexts.toArray(new jclient.OrderContext[contexts.size()]));
	}
}
