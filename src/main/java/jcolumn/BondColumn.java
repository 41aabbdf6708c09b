package jcolumn;

/**
 * A ticker column only meaningful for bonds.
 */
public class BondColumn extends TickerColumn {
	private static final long serialVersionUID = 1L;

	public BondColumn( int id, int dbIndex) {
		super( id, dbIndex, ChartEntity.BOND);
	}

	public BondColumn( int id, int dbIndex, ChartEntity entity) {
		super( id, dbIndex, entity);
	}
}
