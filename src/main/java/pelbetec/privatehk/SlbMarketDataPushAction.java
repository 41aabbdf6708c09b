package pelbetec.privatehk;

import java.awt.Component;

import jclient.MarketData;
import jclient.Contract2;
import jclient.App;
import jclient.QuoteSnapshot;

import jutils.Log;

class SlbMarketDataPushAction extends PrivateHotkeyAction {

	/** number of the state, most recent shift */
	private int m_counter = -1;
	final SimulationMgr m_mgr;

	SlbMarketDataPushAction( final SimulationMgr mgr, final String params) {
		super( params);
		m_mgr = mgr;
	}

	@Override
	public void perform( final App app, final Component selComp) {
		final boolean debug = PrivateHotkeyAction.debugMode;
		final App active = App.instance();
		if( !debug && !active.permissions().isPrivateHotkeysAllowed() ) {
			Log.warn( "slb market data push private hotkey is not allowed");
			return;
		}
		final App targetApp = debug ? active : app;
		final Contract2 ec = targetApp.activePage().selectedContract();
		if( !debug) {
			if( ec == null) {
				Log.info( "select ec");
				return;
			}
			m_counter++;
		}
		if( !debug) {
			switch( m_counter) {
				case 0:
					applyPreset( ec);
					return;
				case 1:
					shiftValues( ec, 0.1, 101);
					return;
				case 2:
					shiftValues( ec, 0.0, 0);
					return;
				case 3:
					shiftValues( ec, -0.1, -100);
					return;
				default:
					break;
			}
		}
		// past the last state: start over
		m_counter = 0;
	}

	private void applyPreset( final Contract2 ec) {
		final MarketData nt = ec.marketData();
		nt.setBid( 1.1);
		nt.setAsk( 2.2);
		nt.setBidSize( 101);
		nt.setAskSize( 201);
		nt.setLast( 1.2);
		nt.setLastSize( 75);
		nt.setAltBid( 0.1);
		nt.setAltBidSize( 102);
		nt.setAltAsk( 0.2);
		nt.setAltAskSize( 202);
		nt.setAltLast(0.15);
		nt.setAltLastSize(300);
		nt.fireUpdate();
	}

	private void shiftValues( final Contract2 ec, final double dv, final int ds) {
		final MarketData nt = ec.marketData();
		if( !PrivateHotkeyAction.debugMode && nt.altBid() == Double.MAX_VALUE) {
			applyPreset( ec);
		}
		else {
			if( !PrivateHotkeyAction.debugMode) {
				backupValues( ec);
				nt.setBid( nt.bid() + dv);
				nt.setAsk( nt.ask() + dv);
				nt.setBidSize( nt.bidSize() + ds);
				nt.setAskSize( nt.askSize() + ds);
				nt.setLast( nt.last() + dv);
				nt.setLastSize( nt.lastSize() + ds);
				nt.setAltBid( nt.altBid() + dv);
				nt.setAltBidSize( nt.altBidSize() + ds);
				nt.setAltAsk( nt.altAsk() + dv);
				nt.setAltAskSize( nt.altAskSize() + ds);
				nt.setAltLast( nt.altLast() + dv);
				nt.setAltLastSize( nt.altLastSize() + ds);
			}
			nt.fireUpdate();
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
