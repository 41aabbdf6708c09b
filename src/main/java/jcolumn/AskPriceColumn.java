/*
 * Shows the ask of the row's context quote as a right-aligned Double.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.OrderContext;
import jclient.TableRow;

/**
 * The ask price of the row's contract.
 */
public class AskPriceColumn extends TickerColumn {
	private static final long serialVersionUID = 1L;

	public AskPriceColumn() {
		super( 0, ChartEntity.TICKER);
		m_headerText = "Ask";
		m_alignment = SwingConstants.RIGHT;
	}

	@Override public Object getValue( TableRow tr) {
		OrderContext oc = contextOf( tr);
		// A missing context, quote or ask gives null, which prepareRenderer draws as blank text.
		if( oc == null || oc.getQuote() == null || !oc.getQuote().hasAsk())
			return null;
		return Double.valueOf( oc.getQuote().getAsk());
	}
}
