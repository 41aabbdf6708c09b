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
		if( !debug && !active.permissions().isPrivateHotkeysAllowed() ) {
			Log.warn( "-1 last and 0 last size push private hotkey is not allowed");
			return;
		}
		final App targetApp = debug ? active : app;
		final Contract2 ec = targetApp.activePage().selectedContract();
		if( debug || ec != null) {
			final MarketData nt = ec.marketData();
			backupValues( ec);
			nt.setBid( -1.0);
			nt.setAsk( -1.0);
			nt.setBidSize( 0);
			nt.setAskSize( 0);
			nt.setLast( -1.0);
			nt.setLastSize( 0);
			nt.fireUpdate();
		}
		else {
			Log.info( "select ec");
		}
	}

	private void backupValues( final Contract2 ec) {
		final MarketData nt = ec.marketData();
		final QuoteSnapshot snapshop = ec.snapshot();
		snapshop.setBid(nt.bid());
		snapshop.setAsk( nt.ask());
		snapshop.setBidSize( nt.bidSize());
		snapshop.setAskSize( nt.askSize());
		snapshop.setLast(nt.last() );
		snapshop.setLastSize( nt.lastSize());
		snapshop.setAltBid( nt.altBid());
		snapshop.setAltBidSize( nt.altBidSize());
		snapshop.setAltAsk( nt.altAsk());
		snapshop.setAltAskSize( nt.altAskSize());

	}

}
