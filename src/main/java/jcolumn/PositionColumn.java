package jcolumn;

import javax.swing.SwingConstants;

import jclient.TableRow;

/**
 * The position held in the row's contract (Double.MAX_VALUE shows as empty).
 */
public class PositionColumn extends TickerColumn {
	private static final long serialVersionUID = 1L;

	public PositionColumn( int id, int dbIndex) {
		super( id, dbIndex, ChartEntity.POSITION);
		m_alignment = SwingConstants.RIGHT;
	}

	/** The position of the row; Double.MAX_VALUE when unknown. */
	protected double numericValue( TableRow row) {
		return Double.MAX_VALUE;
	}

	@Override public Object value( TableRow tr) {
		double v = numericValue( tr);
		return v == Double.MAX_VALUE ? null : Long.valueOf( Math.round( v));
	}
}
