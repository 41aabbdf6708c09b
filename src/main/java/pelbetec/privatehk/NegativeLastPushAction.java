/*
 * Hotkey action that saves the selected contract's current quote into its snapshot, then
 * overwrites bid, ask and last with -1.0 and their sizes with 0. It fires one market-data update
 * at the end.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.MarketData;
import jclient.Contract2;
import jclient.App;
import jclient.QuoteSnapshot;

import jutils.Log;

class NegativeLastPushAction extends PrivateHotkeyAction {
	final SimulationMgr m_mgr;

	NegativeLastPushAction( final SimulationMgr mgr, final String params) {
		super( params);
		m_mgr = mgr;
	}

	@Override
	public void perform( final App app, final Component selComp) {
		final boolean debug = PrivateHotkeyAction.debugMode;
		final App active = App.instance();
		// Permission is checked on App.instance(), not on the app passed in; outside debug mode
		// the passed app's active page supplies the contract.
		if( !debug && !active.permissions().isPrivateHotkeysAllowed() ) {
			Log.warn( "-1 last and 0 last size push private hotkey is not allowed");
			return;
		}
		final App targetApp = debug ? active : app;
		final Contract2 ec = targetApp.activePage().selectedContract();
		if( ec != null) {
			final MarketData data = ec.marketData();
			// The backup has to come before the overwrite, or the snapshot would store the -1.0
			// and zero values.
			backupValues( ec);
			data.setBid( -1.0);
			data.setAsk( -1.0);
			data.setBidSize( 0);
			data.setAskSize( 0);
			data.setLast( -1.0);
			data.setLastSize( 0);
			data.fireUpdate();
		}
		else {
			Log.info( "select ec");
		}
	}

	/**
	 * The alternate bid, ask and their sizes are saved as well, although perform does not change
	 * them.
	 */
	private void backupValues( final Contract2 ec) {
		final MarketData data = ec.marketData();
		final QuoteSnapshot snapshot = ec.snapshot();
		snapshot.setBid(data.bid());
		snapshot.setAsk( data.ask());
		snapshot.setBidSize( data.bidSize());
		snapshot.setAskSize( data.askSize());
		snapshot.setLast(data.last() );
		snapshot.setLastSize( data.lastSize());
		snapshot.setAltBid( data.altBid());
		snapshot.setAltBidSize( data.altBidSize());
		snapshot.setAltAsk( data.altAsk());
		snapshot.setAltAskSize( data.altAskSize());

	}

}
