/*
 * Hotkey action that freezes the market data of the contracts behind the selected market-scanner
 * rows. For each ScanResultRow it sets the frozen flag, copies the live quote into the frozen
 * quote, marks the row frozen and fires an update. Any other selected component gets a hint naming
 * its class.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Contract2;
import jclient.App;
import jclient.TableRow;

import scanner.ScannerTable;

class FrozenTopDataAction extends PrivateHotkeyAction {
	final SimulationMgr m_mgr;

	FrozenTopDataAction( final SimulationMgr mgr, final String params) {
		super( params);
		m_mgr = mgr;
	}

	@Override
	public void perform( final App app, final Component selComp) {
		final boolean debug = PrivateHotkeyAction.debugMode;
		if( selComp instanceof ScannerTable) {
			if( !debug) {
				getOutput().println( "==========");
			}
			final ScannerTable table = (ScannerTable) selComp;
			for( final int row : table.getSelectedRows() ) {
				final TableRow tr = table.page().getRow( row);
				if( debug) return;
				if( !debug && tr instanceof scanner.ScanResultRow) {
					final scanner.ScanResultRow scannerRow = (scanner.ScanResultRow) tr;
					final Contract2 ec = scannerRow.contract();
					// The frozen flag is set first, then the live bid, ask, their sizes, last
					// size, volume, high, low, open, close and last are copied field by field.
					// Finally the frozen quote is stamped with the market data's timestamp.
					ec.marketData().setFrozen( true);
					ec.marketData().frozenQuote().setBidSize( ec.marketData().liveQuote().bidSize());
					ec.marketData().frozenQuote().setBid( ec.marketData().liveQuote().bid());
					ec.marketData().frozenQuote().setAskSize( ec.marketData().liveQuote().askSize());
					ec.marketData().frozenQuote().setAsk( ec.marketData().liveQuote().ask());
					ec.marketData().frozenQuote().setLastSize( ec.marketData().liveQuote().lastSize());
					ec.marketData().frozenQuote().setVolume( ec.marketData().liveQuote().volume());
					ec.marketData().frozenQuote().setHigh( ec.marketData().liveQuote().high());
					ec.marketData().frozenQuote().setLow( ec.marketData().liveQuote().low());
					ec.marketData().frozenQuote().setOpen( ec.marketData().liveQuote().open());
					ec.marketData().frozenQuote().setClose( ec.marketData().liveQuote().close());
					ec.marketData().frozenQuote().setLast( ec.marketData().liveQuote().last());
					ec.marketData().frozenQuote().setTimestamp(ec.marketData().timestamp(), true);
					scannerRow.state().setFrozen("yes");
					// A single update is fired after every field and the row state are set, rather
					// than one per field.
					ec.marketData().fireUpdate();
					getOutput().println( "Frozen data is simulated for " + ec.symbol() + " " + ec.description());
				}
			}
			// Outside debug mode a scanner table always returns here, so the hint below prints
			// only for other components.
			if( !debug) return;
		}
		getOutput().println( "Select a mkt scanner row. Now selected: " + selComp.getClass()); 
	}

}
