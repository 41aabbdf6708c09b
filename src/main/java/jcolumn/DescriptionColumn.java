package jcolumn;

import jclient.TableRow;

/**
 * Description of the row's contract.
 */
public class DescriptionColumn extends TickerColumn {
	private static final long serialVersionUID = 1L;

	public DescriptionColumn( int id, int dbIndex) {
		super( id, dbIndex, ChartEntity.TICKER);
		m_width = 150;
	}

	@Override public Object value( TableRow tr) {
		return contextOf( tr) == null ? null : contextOf( tr).getDescription( false);
	}
}
