package jcolumn;

import javax.swing.SwingConstants;

/**
 * Dividends of the row's contract, shown in the column's mode.
 */
public class DividendsColumn extends TickerColumn {
	private static final long serialVersionUID = 1L;

	private final DividendMode m_mode;

	public DividendsColumn( int id, int dbIndex, DividendMode mode) {
		super( id, dbIndex, ChartEntity.TICKER);
		m_mode = mode;
		m_alignment = SwingConstants.RIGHT;
	}

	public DividendMode getMode() { return m_mode; }
}
