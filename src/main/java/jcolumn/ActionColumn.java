package jcolumn;

import java.awt.Color;
import java.awt.Component;

import jclient.FixOrder;

/**
 * The buy/sell action of orders: sets an order's action, and colours a cell by an action
 * (buy blue, sell red).
 */
public final class ActionColumn {
	private ActionColumn() {
	}

	/** Sets the side of the order ('1' buy, '2' sell, '5' sell short); modified marks the change. */
	public static void setAction( FixOrder order, char action, boolean modified) {
		if( order == null)
			return;
		order.setSide( action);
		if( modified && order.isSubmitted())
			order.setModified( true);
	}

	/** Colours the component by the action. */
	public static void decorate( Component comp, char action) {
		if( comp == null)
			return;
		comp.setForeground( action == '1' ? Color.blue : Color.red);
	}
}
