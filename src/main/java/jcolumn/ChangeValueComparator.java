package jcolumn;

import jclient.OrderContext;
import jclient.TableRow;
import jclient.record.ChangeMode;

import jcolumn.sort.DoubleComparator;

/**
 * Orders rows by their change (since the close or since the open, absolute or percent). Rows
 * without a context or a change sort last.
 */
abstract class ChangeValueComparator extends DoubleComparator {
	private final ChangeMode m_mode;
	private final boolean m_sinceOpen;

	ChangeValueComparator( ChangeMode mode, boolean sinceOpen) {
		m_mode = mode;
		m_sinceOpen = sinceOpen;
	}

	@Override public double sortValue( TableRow row) {
		OrderContext oc = row.getOrderContext();
		if( oc == null)
			return Double.MAX_VALUE;
		Object value = m_sinceOpen
				? oc.getLastPxSet().getLastPx( row.getMarketDataKey()).getChangeSinceOpen( m_mode)
				: oc.getLastPxSet().getLastPx( row.getMarketDataKey()).getChange( m_mode);
		return toDouble( value);
	}

	/** A number, or text such as "+1.25%" or "-0.30"; anything else gives Double.MAX_VALUE. */
	static double toDouble( Object value) {
		if( value instanceof Number)
			return ((Number)value).doubleValue();
		if( value == null)
			return Double.MAX_VALUE;
		String s = value.toString().trim().replace( "%", "").replace( "+", "").replace( ",", "");
		try {
			return s.length() == 0 ? Double.MAX_VALUE : Double.parseDouble( s);
		}
		catch( NumberFormatException e) {
			return Double.MAX_VALUE;
		}
	}
}
