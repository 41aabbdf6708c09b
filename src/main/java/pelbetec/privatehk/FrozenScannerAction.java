/*
 * Hotkey action that, for each selected row of a market-scanner table, marks the scan result
 * frozen, applies that state to its contract and prints one line. Any other selected component
 * gets a hint naming its class.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Contract2;
import jclient.App;
import jclient.TableRow;

import scanner.ScannerTable;

class FrozenScannerAction extends PrivateHotkeyAction {
	final SimulationMgr m_mgr;

	FrozenScannerAction( final SimulationMgr mgr, final String params) {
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
				// Selected rows that are not ScanResultRow are skipped without output.
				if( !debug && tr instanceof scanner.ScanResultRow) {
					final scanner.ScanResultRow scannerRow = (scanner.ScanResultRow) tr;
					final Contract2 ec = scannerRow.contract();
					scannerRow.state().setFrozen("yes");
					scannerRow.applyFrozen( ec);
					getOutput().println( "Frozen scan report is simulated for " + ec.symbol() + " " + ec.description());
				}
			}
			// Outside debug mode a scanner table always returns here, so the hint below prints
			// only for other components.
			if( !debug) return;
		}
		getOutput().println( "Select a mkt scanner row. Now selected: " + selComp.getClass()); 
	}

}
