package jcolumn;

/**
 * A named set of columns of one layout type, from which a table's layout is made.
 */
public interface ColumnSet extends ColumnModel {
	LayoutType DEFAULT = LayoutType.DEFAULT;

	Layout createLayout();
}
