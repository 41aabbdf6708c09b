/*
 * Hotkey action that builds an SLB position message from the selected contract's position and
 * sends it through the app's SLB service when private hotkeys are allowed. In that message the
 * base position and each allocation's position are negated.
 */
package pelbetec.privatehk;

import feature.slb.AccountPosition;

import brabeto.Position2;

import java.awt.Component;

import jclient.App;

import jfix.SlbPositionMessage;

class NegativeSlbLotsAction extends PrivateHotkeyAction {
	final SimulationMgr m_mgr;

	NegativeSlbLotsAction( final SimulationMgr mgr, final String params) {
		super( params);
		m_mgr = mgr;
	}

	@Override
	public void perform( final App app, final Component selComp) {
		final boolean debug = PrivateHotkeyAction.debugMode;
		if( debug || app.permissions().isPrivateHotkeysAllowed() ) {
			final Position2 pos = app.activePage().selectedContract().info().position();
			final int slbPosition = pos.slbPosition();
			final int basePosition = pos.position();
			final double refPrice = pos.refPrice();
			String s = "" + slbPosition + "" + -basePosition + "" + refPrice + "";
			for( final Object item : pos.allocations() ) {
				final AccountPosition allocation = (AccountPosition) item;
				final String account = allocation.account(); 
				final int accountPosition = allocation.position();
				final double posPrice = allocation.price();
				// Each allocation appends its account, its negated position and its price, so an
				// allocation of 200 is written as -200.
				s += "" + account + "" + -accountPosition + "" + posPrice + "";
				if( debug) return;
			}
			app.slbService().send(new SlbPositionMessage(s));
		}
	}

}
