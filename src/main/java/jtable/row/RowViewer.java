package jtable.row;

/**
 * Shows rows and is told when one changes.
 */
public interface RowViewer {
	void rowChanged( Object row);
}
