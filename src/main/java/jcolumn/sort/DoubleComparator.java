package jcolumn.sort;

import jclient.TableRow;

/**
 * Orders table rows by a double key; Double.MAX_VALUE (no value) sorts last.
 */
public abstract class DoubleComparator extends ColumnComparator {
	public abstract double sortValue( TableRow row);

	@Override protected boolean isNumeric() { return true; }

	@Override protected double sortNumber( Object row) {
		return row instanceof TableRow ? sortValue( (TableRow)row) : Double.MAX_VALUE;
	}
}
