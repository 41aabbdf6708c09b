package jcolumn;

import javax.swing.SwingConstants;

/**
 * Profit and loss of the row's position; the daily P&L may leave out the opening position.
 */
public class PAndLColumn extends TickerColumn {
	private static final long serialVersionUID = 1L;

	private boolean m_excludeOpening;

	public PAndLColumn( int id, int dbIndex) {
		super( id, dbIndex, ChartEntity.POSITION);
		m_alignment = SwingConstants.RIGHT;
	}

	public boolean excludesOpeningPosition() { return m_excludeOpening; }

	public void setExcludeOpeningPosition( boolean exclude) { m_excludeOpening = exclude; }
}
