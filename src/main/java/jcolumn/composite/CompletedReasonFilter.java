/*
 * Shows the label when CompletedReasonColumn finds a completed reason on the order; table and row
 * are unused.
 */
package jcolumn.composite;

import jclient.FixOrder;
import jclient.TableRow;

import jcolumn.hints.CompletedReasonColumn;

import jtable.basic.BasicTableModel;

class CompletedReasonFilter implements ColumnFilter {
	public boolean test(BasicTableModel t, FixOrder o, TableRow r) {
		return CompletedReasonColumn.hasCompletedReason(o);
	}
}
