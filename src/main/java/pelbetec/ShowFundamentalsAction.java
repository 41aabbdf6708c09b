/*
 * Opens a fundamentals window for each contract of the selection, one call per contract, in
 * selection order.
 */
package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the fundamentals of the selected contracts.
 */
public class ShowFundamentalsAction extends HotkeyAction {

	public static final ShowFundamentalsAction INSTANCE = new ShowFundamentalsAction();

	public ShowFundamentalsAction() {
		super("Fundamentals");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		// Runs once per contract, so a selection without contracts opens nothing.
		for (jclient.OrderContext contract : contextsOf(c)) {
			feature.company.FundamentalsWindow.show(contract);
		}
	}
}
