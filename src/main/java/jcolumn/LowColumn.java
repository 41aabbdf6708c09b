/*
 * Gives the Low column the low of the row's live quote, right-aligned, or null without a context,
 * market data or usable low.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.OrderContext;
import jclient.QuoteSnapshot;
import jclient.TableRow;

/**
 * The Low price of the row's contract (none while unknown).
 */
public class LowColumn extends TickerColumn {
	private static final long serialVersionUID = 1L;

	public LowColumn() {
		super( 0, ChartEntity.TICKER);
		m_headerText = "Low";
		m_alignment = SwingConstants.RIGHT;
	}

	@Override public Object getValue( TableRow tr) {
		OrderContext oc = contextOf( tr);
		if( oc == null || oc.getMarketData() == null)
			return null;
		QuoteSnapshot q = oc.getMarketData().liveQuote();
		double v = q.low();
		// Double.MAX_VALUE and NaN both mark a low not yet known, and each yields null.
		return v == Double.MAX_VALUE || Double.isNaN( v) ? null : Double.valueOf( v);
	}
}
