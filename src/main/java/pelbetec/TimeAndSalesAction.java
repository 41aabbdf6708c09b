/*
 * Asks the selector dialog to confirm the time-and-sales selector and, only on a true result,
 * opens a time-and-sales window titled with the first selected contract's symbol name.
 */
package pelbetec;

import java.awt.Component;

import jclient.TradingClient;

/**
 * A hotkey that shows the time and sales of the selected contracts.
 */
public class TimeAndSalesAction extends HotkeyAction {

	public static final TimeAndSalesAction INSTANCE = new TimeAndSalesAction();

	public TimeAndSalesAction() {
		super("Time_and_Sales");
	}

	@Override
	public void perform(TradingClient client, Component c) throws HotkeyException {
		// Read before the dialog so the callback uses the selection as it was when the hotkey ran.
		final String title = selectionOf(c)[0].getContext().getSymbolName();
		feature.selector.menu.SelectorDialog.confirmSelection(javax.swing.SwingUtilities.getWindowAncestor(c), feature.selector.SelectorType.TIME_SALES, result -> {
			if (result) {
				javax.swing.JFrame w = (javax.swing.JFrame) client.getChartPlugin().createTimeSales(client);
				w.setTitle(w.getTitle() + " - " + title);
				w.setVisible(true);
			}
		});
	}
}
