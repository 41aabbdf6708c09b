/*
 * Table rows kept in an ArrayList, which also serves as their list view.
 */
package jtable.basic;

import java.util.ArrayList;
import java.util.List;

/**
 * RowList kept in an ArrayList.
 */
public class ArrayRowList extends ArrayList implements RowList {
	private static final long serialVersionUID = 1L;

	public void append( Object row) { add( row); }

	public int insert( int index, Object row) {
		// With 3 rows, indexes 0 to 3 are valid; 4 returns -1 instead of throwing.
		if( index < 0 || index > size())
			return -1;
		add( index, row);
		return index;
	}

	public List asList() { return this; }
}
