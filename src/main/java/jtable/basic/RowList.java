package jtable.basic;

import java.util.Iterator;
import java.util.List;

/**
 * The rows of a table model.
 */
public interface RowList extends Iterable {
	int size();

	Object get( int index);

	void append( Object row);

	boolean insert( int index, Object row);

	boolean remove( Object row);

	int indexOf( Object row);

	void clear();

	List asList();

	Iterator iterator();
}
