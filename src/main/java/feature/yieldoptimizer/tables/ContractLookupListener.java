package feature.yieldoptimizer.tables;

import jclient.OrderContext;

import elrelin.SecDefListener;

import jutils.Log;

/**
 * Puts the contract a lookup of the table found into the table's first row without a contract,
 * or into a new row.
 */
class ContractLookupListener implements SecDefListener {
	final TickerRequestTable table;

	ContractLookupListener(final TickerRequestTable table) {
		this.table = table;
	}

	public void onContracts(OrderContext[] contexts) {
		if (contexts == null || contexts.length == 0)
			return;
		int r = 0;
		while (r < table.getRowCount() && table.getRowAt(r) instanceof YieldOptimizerRow
				&& ((YieldOptimizerRow) table.getRowAt(r)).getContainer() != null)
			r++;
		if (r == table.getRowCount()) {
			YieldOptimizerRow row = new YieldOptimizerRow(table);
			table.addRow(row, -1);
			r = table.indexOf(row);
		}
		table.addContract(r, contexts[0]);
	}

	public void onError(String error) {
		Log.error("Error: contract lookup failed: " + error);
	}
}
