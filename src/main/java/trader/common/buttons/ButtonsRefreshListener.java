/*
 * Refreshes a ButtonTable's buttons on every order event. All three callbacks ignore the order and
 * the saved flag and make the same call, so any change, update or clear re-evaluates the buttons.
 */
package trader.common.buttons;

import jclient.FixOrder;
import jclient.OrderListener;

class ButtonsRefreshListener implements OrderListener {

	/**
	 * @param buttonTable
	 */
	ButtonsRefreshListener(ButtonTable buttonTable) {
		this.table = buttonTable;
	}
	
	/**
	 * @see jclient.OrderListener#ordersCleared()
	 */
	public void ordersCleared() {
		ButtonTable.updateButtonsOf(table);
	}

	/**
	 * @see jclient.OrderListener#orderUpdated(jclient.FixOrder, boolean)
	 */
	public void orderUpdated(FixOrder order, boolean saved) {
		ButtonTable.updateButtonsOf(table);
	}

	/**
	 * @see jclient.OrderListener#orderChanged(jclient.FixOrder)
	 */
	public void orderChanged(FixOrder order) {
		ButtonTable.updateButtonsOf(table);
	}
	final ButtonTable table;
}
