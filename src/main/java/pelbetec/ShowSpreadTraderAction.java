package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the selected contracts for the spread trader: the combo window, which
 * builds a combo of them and places its order.
 */
public class ShowSpreadTraderAction extends HotkeyAction {

	public static final ShowSpreadTraderAction INSTANCE = new ShowSpreadTraderAction();

	public ShowSpreadTraderAction() {
		super("SpreadTrader");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		// the combo window on the selected contracts (a combo gives its legs); the combo's row
		// goes under the last selected row
		java.util.List<jclient.OrderContext> contracts = new java.util.ArrayList<jclient.OrderContext>();
		jclient.TablePageModel page = client.getActivePage();
		int last = -1;
		for (pelbetec.selection.AccountInfo info : selectionOf(c)) {
			if (info.getContext() != null) {
				contracts.add(info.getContext());
			}
			if (page != null && info.getRow() != null) {
				last = Math.max(last, page.indexOf(info.getRow()));
			}
		}
		jalrorio.ComboPanel.open(contracts, new jclient.TableLocation(last + 1));
	}
}
