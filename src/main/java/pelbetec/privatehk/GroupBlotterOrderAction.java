/*
 * Hotkey action that takes a request id, an order id and a ticker id from SimulationMgr and joins
 * them with the default trading-tool id into a text message sent through the app.
 */
package pelbetec.privatehk;

import norrivio.attribs.TradingToolId;

import java.awt.Component;

import jclient.App;

import jfix.TextMessage;

class GroupBlotterOrderAction extends PrivateHotkeyAction {
	final SimulationMgr m_mgr;

	GroupBlotterOrderAction( final SimulationMgr mgr, final String params) {
		super( params);
		m_mgr = mgr;
	}

	@Override
	public void perform( final App app, final Component selComp) {
		final String reqId = SimulationMgr.takeRequestId( m_mgr) + "";
		final int disOrderId = SimulationMgr.takeOrderId( m_mgr);
		final int tickerId = SimulationMgr.takeTickerId( m_mgr);
		// The request id is written into the text twice.
		final String text = "" + disOrderId + "" + reqId +
                "" + tickerId +
                ""
				+ reqId + "" + TradingToolId.defaultId() + "";
		app.send( new TextMessage( text));
	}

}
