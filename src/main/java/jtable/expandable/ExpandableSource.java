package jtable.expandable;

/**
 * Gives the text a row of an expandable table is searched by.
 */
public interface ExpandableSource {
	String getText( Object row);
}
