/*
 * Hotkey action that builds a raw text order message with an inline allocation profile and sends
 * it through the app. The request, order and ticker ids are taken from the SimulationMgr counters,
 * so each press gets fresh ids.
 */
package pelbetec.privatehk;

import norrivio.attribs.TradingToolId;

import java.awt.Component;

import jclient.App;

import jfix.TextMessage;

class ProfileBlotterOrderAction extends PrivateHotkeyAction {
	final SimulationMgr m_mgr;

	ProfileBlotterOrderAction( final SimulationMgr mgr, final String params) {
		super( params);
		m_mgr = mgr;
	}

	@Override
	public void perform( final App app, final Component selComp) {
		// The request id carries a ".0" suffix. It is reused as the prefix of the profile name and
		// again near the end of the message.
		final String reqId = SimulationMgr.takeRequestId( m_mgr) + ".0";
		final int disOrderId = SimulationMgr.takeOrderId( m_mgr);
		final int tickerId = SimulationMgr.takeTickerId( m_mgr);
		// The profile splits between two accounts with amounts 51 and 49, which add up to 100.
		final String text = "" + disOrderId + "" + reqId +
		        "" + tickerId +
		        ""
				+ "<AllocationProfile>"
				+ "<name>" + reqId +"faInlineProfileName</name>"
				+ "<type>3</type>"
				+ "<ListOfAllocations>"
				+ "    <Allocation>"
				+ "        <acct>U98101</acct>"
				+ "        <amount>51.000000</amount>"
				+ "    </Allocation>"
				+ "    <Allocation>"
				+ "        <acct>U98102</acct>"
				+ "        <amount>49.000000</amount>"
				+ "    </Allocation>"
				+ "</ListOfAllocations>"
				+ "</AllocationProfile>" + ""
				+ reqId + "" + TradingToolId.defaultId() + "";
		app.send( new TextMessage( text));
	}

}
