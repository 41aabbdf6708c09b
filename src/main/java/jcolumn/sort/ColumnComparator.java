package jcolumn.sort;

import java.util.Comparator;

/**
 * Comparator of table rows for one column. Subclasses give a numeric or a text key.
 */
public abstract class ColumnComparator implements Comparator {
	protected boolean isNumeric() { return false; }

	protected String sortText( Object row) { return row == null ? "" : row.toString(); }

	protected double sortNumber( Object row) { return Double.MAX_VALUE; }

	public int compare( Object o1, Object o2) {
		if( isNumeric())
			return Double.compare( sortNumber( o1), sortNumber( o2));
		return sortText( o1).compareToIgnoreCase( sortText( o2));
	}
}
