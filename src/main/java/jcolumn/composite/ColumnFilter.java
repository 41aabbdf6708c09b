package jcolumn.composite;

import jclient.FixOrder;
import jclient.TableRow;

import jtable.basic.BasicTableModel;

/**
 * Decides whether a composite column label shows for a table, order and row.
 */
public interface ColumnFilter
{
	boolean test(BasicTableModel t, FixOrder o, TableRow r);

	/**
	 * Shared filter that rejects every table, order and row.
	 */
	public static final ColumnFilter never = new NullFilter();
}
