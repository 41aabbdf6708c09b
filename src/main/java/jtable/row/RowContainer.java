package jtable.row;

/**
 * Holds row objects and is told when one of them changes.
 */
public interface RowContainer {
	void rowUpdated( Object row);
}
