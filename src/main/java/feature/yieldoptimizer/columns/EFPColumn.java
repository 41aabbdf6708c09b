package feature.yieldoptimizer.columns;

import javax.swing.SwingConstants;

import jclient.OrderContext;
import jclient.TableRow;

import jcolumn.ChartEntity;
import jcolumn.TickerColumn;

/**
 * A price column of an EFP leg in the optimizer tables: a buy column shows the ask of its leg, a
 * sell column the bid (the ids pair as in YieldOptimizerRow.legForColumn).
 */
public abstract class EFPColumn extends TickerColumn {
	private static final long serialVersionUID = 1L;

	private final boolean buy;

	protected EFPColumn( int id, String header, boolean buy) {
		super( id, ChartEntity.TICKER);
		this.buy = buy;
		m_headerText = header;
		m_alignment = SwingConstants.RIGHT;
	}

	@Override public Object getValue( TableRow tr) {
		jclient.Contract2 oc = tr instanceof feature.yieldoptimizer.tables.YieldOptimizerRow
				? ((feature.yieldoptimizer.tables.YieldOptimizerRow) tr).legForColumn( this) : contextOf( tr);
		if( oc == null || oc.getQuote() == null)
			return null;
		double price = buy ? oc.getQuote().getAsk() : oc.getQuote().getBid();
		return price == Double.MAX_VALUE ? null : Double.valueOf( price);
	}
}
