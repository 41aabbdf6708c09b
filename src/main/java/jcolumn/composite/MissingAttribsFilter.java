/*
 * Shows the label when a private no-argument MissingAttribsColumn reports missing attributes for
 * the given table, order and row.
 */
package jcolumn.composite;

import jclient.FixOrder;
import jclient.TableRow;

import jcolumn.hints.MissingAttribsColumn;

import jtable.basic.BasicTableModel;

class MissingAttribsFilter
		implements ColumnFilter
{
	private final MissingAttribsColumn missingAttribsHint = new MissingAttribsColumn();

	public boolean test(BasicTableModel i_table, FixOrder i_order, TableRow i_row)
	{
		return missingAttribsHint.hasMissingAttribs(i_table, i_order, i_row);
	}
}
