/*
 * Shows the bid of the row's context quote as a right-aligned Double.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.OrderContext;
import jclient.TableRow;

/**
 * The bid price of the row's contract.
 */
public class BidPriceColumn extends TickerColumn {
	private static final long serialVersionUID = 1L;

	public BidPriceColumn() {
		super( 0, ChartEntity.TICKER);
		m_headerText = "Bid";
		m_alignment = SwingConstants.RIGHT;
	}

	@Override public Object getValue( TableRow tr) {
		OrderContext oc = contextOf( tr);
		// A missing context, quote or bid gives null, which prepareRenderer draws as blank text.
		if( oc == null || oc.getQuote() == null || !oc.getQuote().hasBid())
			return null;
		return Double.valueOf( oc.getQuote().getBid());
	}
}
