/*
 * Hotkey action that steps the selected contract's market data, alternate fields included, through
 * states, one state per press. The states are a fixed preset, a shift up, an unchanged refire and
 * a shift down. The step is kept in m_counter across presses. Each shift first copies the current
 * values into the contract's snapshot.
 */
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
		// The permission is read from App.instance(), not from the app passed in. Outside debug
		// mode the passed app supplies the page.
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
			// The counter advances only when a contract is selected, so a press without one uses
			// up no step.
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
				// Trace: -1 becomes 0 (preset), then 1, 2 and 3 shift the values. The fifth press
				// reaches 4, lands here and resets the counter to 0 without an update. The next
				// press shifts up from step 1, so the preset is not reapplied. In debug mode every
				// press ends here.
				default:
					break;
			}
		}
		// past the last state: start over
		m_counter = 0;
	}

	private void applyPreset( final Contract2 ec) {
		final MarketData data = ec.marketData();
		data.setBid( 1.1);
		data.setAsk( 2.2);
		data.setBidSize( 101);
		data.setAskSize( 201);
		data.setLast( 1.2);
		data.setLastSize( 75);
		data.setAltBid( 0.1);
		data.setAltBidSize( 102);
		data.setAltAsk( 0.2);
		data.setAltAskSize( 202);
		data.setAltLast(0.15);
		data.setAltLastSize(300);
		data.fireUpdate();
	}

	private void shiftValues( final Contract2 ec, final double dv, final int ds) {
		final MarketData data = ec.marketData();
		// When the alt bid holds Double.MAX_VALUE, the preset is written instead of a shift.
		if( !PrivateHotkeyAction.debugMode && data.altBid() == Double.MAX_VALUE) {
			applyPreset( ec);
		}
		else {
			if( !PrivateHotkeyAction.debugMode) {
				backupValues( ec);
				// Example from the preset: step 1 makes the bid 1.2 and the bid size 202; step 3
				// returns them to 1.1 and 102.
				data.setBid( data.bid() + dv);
				data.setAsk( data.ask() + dv);
				data.setBidSize( data.bidSize() + ds);
				data.setAskSize( data.askSize() + ds);
				data.setLast( data.last() + dv);
				data.setLastSize( data.lastSize() + ds);
				data.setAltBid( data.altBid() + dv);
				data.setAltBidSize( data.altBidSize() + ds);
				data.setAltAsk( data.altAsk() + dv);
				data.setAltAskSize( data.altAskSize() + ds);
				data.setAltLast( data.altLast() + dv);
				data.setAltLastSize( data.altLastSize() + ds);
			}
			data.fireUpdate();
		}
	}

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
