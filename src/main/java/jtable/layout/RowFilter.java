package jtable.layout;

/**
 * Picks rows of a layout model.
 */
public interface RowFilter {
	boolean accept( Object row);
}
