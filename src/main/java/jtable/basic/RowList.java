package jtable.basic;

import java.util.Iterator;
import java.util.List;

/**
 * The rows of a table model.
 */
public interface RowList extends List {
	int size();

	Object get( int index);

	void append( Object row);

	/** Puts the row in at index; the index it went in at, or -1 when index is out of range. */
	int insert( int index, Object row);

	boolean remove( Object row);

	int indexOf( Object row);

	void clear();

	List asList();

	Iterator iterator();
}
