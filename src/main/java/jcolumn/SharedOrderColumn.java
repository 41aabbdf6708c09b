package jcolumn;

/**
 * An order column shared by the compressed view (sorting by it keeps the view).
 */
public class SharedOrderColumn extends OrderColumn {
	private static final long serialVersionUID = 1L;

	public SharedOrderColumn( int id, ChartEntity entity) {
		super( id, entity);
	}
}
