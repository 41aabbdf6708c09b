package jcolumn;

/**
 * A column showing a value of the row's order.
 */
public class OrderColumn extends Column {
	private static final long serialVersionUID = 1L;

	protected OrderColumn() {
		super( 0, 0, ChartEntity.ORDER);
	}

	public OrderColumn( int id, ChartEntity entity) {
		super( id, entity);
	}

	public OrderColumn( int id, int dbIndex, ChartEntity entity) {
		super( id, dbIndex, entity);
	}
}
