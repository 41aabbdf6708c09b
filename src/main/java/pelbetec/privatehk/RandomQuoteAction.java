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
		final boolean debug = PrivateHotkeyAction.debugMode;
		final Contract2 ec = app.activePage().selectedContract();
		if( debug || ec != null) {
			final MarketData nt = ec.marketData();
			nt.setBid( 4.0 + Math.random() * 0.1);
			nt.setAsk( 4.0 + Math.random() * 0.1);
			nt.setBidSize( 100);
			nt.setAskSize( 100);
			nt.setLast( 4.074);
			nt.setLastSize( 100);

			nt.fireUpdate();
		}
		else {
			Log.info( "select ec");
		}
	}

}
