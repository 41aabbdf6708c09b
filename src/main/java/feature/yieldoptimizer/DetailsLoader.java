package feature.yieldoptimizer;

import feature.yieldoptimizer.tables.MaximizerSBLTable;
import feature.yieldoptimizer.tables.YieldOptimizerRow;

import jutils.Log;

/**
 * Loads the details of a selected row and shows them in the tab's details section. It is busy
 * from load until the details are shown.
 */
class DetailsLoader {
	final YieldOptimizerTab tab;
	private volatile boolean busy;

	DetailsLoader(final YieldOptimizerTab tab) {
		this.tab = tab;
	}

	boolean isBusy() {
		return busy;
	}

	/** withTab: the table shows rows of its own tab, whose rate lists are kept apart. */
	void load(final boolean withTab, final YieldOptimizerRow row, final MaximizerSBLTable table) {
		busy = true;
		Log.runDeferred(new Runnable() {
			public void run() {
				try {
					row.loadDetails();
					YieldOptimizerTab.detailsOf(tab).setSymbol(row.getContract() == null ? "" : row.getContract().getSymbol());
					YieldOptimizerTab.detailsOf(tab).showDetails(row, table);
				} finally {
					busy = false;
				}
			}
		});
	}
}
