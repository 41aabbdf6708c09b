/*
 * Shows a ticker row's change since open, absolute or in percent. A single flag picks the mode,
 * and the same flag chooses the header text, the value and the comparator. Cells first get the
 * configured colours, then the last-price set recolours them for the row's market-data key when
 * the row has an order context.
 */
package jcolumn;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.SwingConstants;

import jclient.OrderContext;
import jclient.TableRow;
import jclient.TradingClient;
import jclient.record.ChangeMode;

import ji18n.Language;

import jxmlable.DontObfuscate;

class ChangeSinceOpenColumn
    extends TickerColumn 
	implements DontObfuscate, PercentToggleColumn {
    private static final long serialVersionUID = 1L;
    /**
     * Starts false, so a new column shows absolute change until enablePercent is called.
     */
    private boolean m_showPercent;

	@SuppressWarnings("unused")
	ChangeSinceOpenColumn() {
		super( 55, 1210, ChartEntity.TICKER);
		m_alignment = SwingConstants.RIGHT;
		m_width = 24;
	}
	
	@Override public void initialize( TradingClient client, Layout layout, int index) {
		super.initialize( client, layout, 55);
		m_tooltip = Language.getString( "Change_Since_Open_Tip");
	}

	@Override public String getHeaderText() {
		return m_showPercent ? Language.getString( "Change_Since_Open_(%)") : Language.getString( "Change_Since_Open");
	}

	/**
	 * Rows without an order context keep only the configured colours.
	 */
	@Override public void renderCell( TableRow tr, boolean sel, Component label) {
		applyForeground( label, m_fg);
		applyBackground( label, m_bg);
	    OrderContext oc = tr.getOrderContext();
	    if( oc == null)
	        return;	    
		oc.getLastPxSet().colorizeSinceOpen( label, tr.getMarketDataKey() );
	}

	@Override public Object getValue( TableRow tr) { 
		OrderContext oc = tr.getOrderContext();
		if( oc == null) {
			return null;
		}
		// The mode is re-read on every call, so toggling the flag changes the values right away.
		ChangeMode cm = m_showPercent ? ChangeMode.PERCENT : ChangeMode.ABSOLUTE;
		return oc.getLastPxSet().getLastPx( tr.getMarketDataKey() ).getChangeSinceOpen( cm);
	}

	private static final jcolumn.sort.ColumnComparator absoluteSorter = new AbsoluteChangeSinceOpenComparator();
	private static final jcolumn.sort.ColumnComparator percentSorter = new PercentChangeSinceOpenComparator();

	/**
	 * The sort type is ignored; the comparator tracks the percent flag.
	 */
	@Override public Comparator getComparator( jcolumn.sort.SortType ct) {
		return m_showPercent ? percentSorter : absoluteSorter;
	}

	public void enablePercent() { m_showPercent = true; }
	public void disablePercent() { m_showPercent = false; }
	public boolean isAbsoluteMode() { return ! m_showPercent; }

	/**
	 * Settings are copied only from another column of this type; any other column leaves the flag
	 * unchanged.
	 */
	public void copySettingsFrom( Column fromColumn) {
		if (!(fromColumn instanceof ChangeSinceOpenColumn))
			return;
		ChangeSinceOpenColumn fromChange = (ChangeSinceOpenColumn) fromColumn;
		m_showPercent = fromChange.m_showPercent;
	}
}
