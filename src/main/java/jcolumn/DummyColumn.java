package jcolumn;

/**
 * Placeholder column: kept by identity, shows nothing.
 */
public class DummyColumn extends Column {
	private static final long serialVersionUID = 1L;

	public DummyColumn( int id) {
		super( id, ChartEntity.OTHER);
	}
}
