package jtable.inline;

import java.util.HashSet;
import java.util.Set;

/**
 * Which rows of a table are expanded in place.
 */
public class InlineModel {
	private final Set<Integer> expanded = new HashSet<Integer>();

	public boolean isExpanded( int row) { return expanded.contains( row); }

	public void setExpanded( int row, boolean value) {
		if( value)
			expanded.add( row);
		else
			expanded.remove( row);
	}

	public void clear() { expanded.clear(); }
}
