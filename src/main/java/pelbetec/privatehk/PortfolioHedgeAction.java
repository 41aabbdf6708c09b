/*
 * Hotkey action that turns each portfolio position that has a symbol into a hedge request and
 * submits them together to the app's hedge service. Progress goes to a HedgeStatusListener bound
 * to this action. An empty request set is reported on the action's output instead of being
 * submitted.
 */
package pelbetec.privatehk;

import feature.hedgesvc.HedgeRequest;

import brabeto.Position2;

import jalrotor.Accounts;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.App;

class PortfolioHedgeAction extends PrivateHotkeyAction {
	final SimulationMgr m_mgr;

	PortfolioHedgeAction( final SimulationMgr mgr, final String params) {
		super( params);
		m_mgr = mgr;
	}

	@Override
	public void perform( final App app, final Component selComp) {
		final boolean debug = PrivateHotkeyAction.debugMode;
		final Iterator<Position2> portfolio = Accounts.INSTANCE.portfolio().positions();
		final List<HedgeRequest> list = new ArrayList<HedgeRequest>();
		while( portfolio.hasNext() ) {
			final Position2 p = portfolio.next();
			// In debug mode the loop stops at the first position. The list stays empty, the empty
			// check below is skipped, and an empty array is submitted.
			if( debug) break;
			if( p.symbol() != null) {
				// The side is '2' for a long position and '1' for a zero or short one; the
				// quantity is passed with its sign.
				list.add(
						new HedgeRequest( p.symbol(),
								p.position(),
								p.position() > 0 ? '2' : '1'));
			}
		}
		if( !debug && list.isEmpty()) {
			getOutput().println( "no ecs in the portfolio");
			return;
		}
		final HedgeRequest[] positionSet = list.toArray( new HedgeRequest[list.size() ] );
		app.hedgeService().submit( positionSet, new HedgeStatusListener( this) );
	}

}
