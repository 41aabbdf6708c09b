/*
 * Shows the label when DisableAutoResetColumn reports auto reset disabled for the order, whatever
 * the table or row.
 */
package jcolumn.composite;

import jclient.FixOrder;
import jclient.TableRow;

import jcolumn.hints.DisableAutoResetColumn;

import jtable.basic.BasicTableModel;

class DisableAutoResetFilter
		implements ColumnFilter
{
    public boolean test(BasicTableModel i_table, FixOrder i_order, TableRow i_row)
    { return DisableAutoResetColumn.isAutoResetDisabled(i_order); }
}
