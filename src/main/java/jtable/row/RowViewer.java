package jtable.row;

/**
 * A row model that shows rows created for it (rows are built with the viewer that shows them).
 */
public class RowViewer extends RowModel {
	private static final long serialVersionUID = 1L;

	/** A row of this viewer changed. */
	public void rowChanged( Object row) {
		rowUpdated( row);
	}
}
