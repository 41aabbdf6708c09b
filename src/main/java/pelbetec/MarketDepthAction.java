/*
 * Opens a market depth window for each selected row that has a contract.
 */
package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

import pelbetec.selection.AccountInfo;

/**
 * A hotkey that shows the market depth of the selected contracts.
 */
public class MarketDepthAction extends HotkeyAction {

	public static final MarketDepthAction INSTANCE = new MarketDepthAction();

	public MarketDepthAction() {
		super("Market_Depth");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		AccountInfo[] selection = selectionOf(c);
		// Rows whose getContext() is null are skipped. The second argument to open is always null
		// here.
		for (int i = 0; i < selection.length; i++) {
			if (selection[i].getContext() != null)
				client.getDeepBookWindow().open(selection[i].getContext(), null);
		}
	}
}
