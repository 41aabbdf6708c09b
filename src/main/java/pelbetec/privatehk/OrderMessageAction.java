/*
 * Hotkey action that simulates a rejection of the order behind the selected component. It parses a
 * rejection text, sets tag 11 to the order id followed by ".0", marks the order pending and passes
 * the rejection to the app's order manager.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.App;
import jclient.FixOrder;

import jexec.OrderRejection;

import jfix.FixMessage;

import pelbetec.selection.Selection;

import jutils.Log;

class OrderMessageAction extends PrivateHotkeyAction {
	final SimulationMgr m_mgr;

	OrderMessageAction( final SimulationMgr mgr, final String params) {
		super( params);
		m_mgr = mgr;
	}

	@Override
	public void perform( final App app, final Component selComp) {
		final boolean debug = PrivateHotkeyAction.debugMode;
		if( app.permissions().isPrivateHotkeysAllowed() ) {
		    final FixOrder o = Selection.orderOf(selComp);
		    if( o != null) {
		    	if( !debug) Log.info( "simulate message on the order");
		    	final long number = o.orderId();
		    	final String rejMsg = "".replace( "", "11=" + number);
		    	final FixMessage message = FixMessage.parse( rejMsg);
		    	message.set( 11, number + ".0");
		    	final OrderRejection rejection = new OrderRejection( message);
		    	o.markPending();
				app.getOrderManager().onReject( rejMsg, rejection);
				// Outside debug mode a handled order returns here, so the hint below is logged
				// only when no order is selected.
				if( !debug) return;
		    }
		    Log.info( "select order first");
		}
	}
}
