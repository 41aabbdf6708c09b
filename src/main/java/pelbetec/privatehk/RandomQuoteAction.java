/*
 * Hotkey action that writes a made-up top-of-book quote into the selected contract's market data
 * and fires an update so that listeners see it. With no contract selected it only logs.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.MarketData;
import jclient.Contract2;
import jclient.App;

import jutils.Log;

class RandomQuoteAction extends PrivateHotkeyAction {
	final SimulationMgr m_mgr;

	RandomQuoteAction( final SimulationMgr mgr, final String params) {
		super( params);
		m_mgr = mgr;
	}

	@Override
	public void perform( final App app, final Component selComp) {
		final Contract2 ec = app.activePage().selectedContract();
		if( ec != null) {
			final MarketData data = ec.marketData();
			// Bid and ask are drawn independently, each from 4.0 up to but not including 4.1.
			data.setBid( 4.0 + Math.random() * 0.1);
			data.setAsk( 4.0 + Math.random() * 0.1);
			data.setBidSize( 100);
			data.setAskSize( 100);
			data.setLast( 4.074);
			data.setLastSize( 100);

			data.fireUpdate();
		}
		else {
			Log.info( "select ec");
		}
	}

}
