/*
 * Shows a ticker row's price change, absolute or in percent, taken from the last-price set of the
 * row's order context. Percent mode applies when the user flag is on or when the forced flag is
 * set; updateForceShowPercent refreshes the forced flag from the parent scanner table's scan type.
 * The same mode picks the header text, the cell value and the comparator, so a toggle switches all
 * three together. Cells first get the configured colours, then the last-price set recolours them
 * unless dynamic colours are prohibited.
 */
package jcolumn;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.SwingConstants;

import jclient.MarketDataRendererUtil;
import jclient.OrderContext;
import jclient.TableRow;
import jclient.TradingClient;
import jclient.record.ChangeMode;

import ji18n.Language;

import jxmlable.Xmlable;

import scanner.ScanType;
import scanner.ScannerTable2;
import scanner.ScannerView;

class ChangeColumn extends TickerColumn implements Xmlable, DynamicColorColumn, ForcePercentColumn {
	private static final long serialVersionUID = 1L;
	public String getColumnName() { return "ChangeColumn"; }
	private boolean m_showPercent;
	private boolean m_prohibitDynamicColors = false; 
	private boolean m_forceShowPercent; // true if specific ScanType is used and is processed as scanning by percent change

	public boolean isProhibitDynamicColors() {
		return m_prohibitDynamicColors;
	}
	
	/**
	 * Either flag turns percent on; disablePercent clears only the user flag, so a forced percent
	 * mode stays in effect.
	 */
	private boolean shouldShowPercent() {
		return m_showPercent || m_forceShowPercent;
	}

	public void setProhibitDynamicColors(boolean prohibit) {
		m_prohibitDynamicColors = prohibit;
	}

	/**
	 * Creates the column with field id 0 and percent mode off.
	 */
	@SuppressWarnings("unused")
	private ChangeColumn() {
		super( 0, 1190, ChartEntity.TICKER);
	}
	
	ChangeColumn( int fieldId, boolean showPercent) {
		super( fieldId, 1190, ChartEntity.TICKER);
		m_showPercent = showPercent;
		m_alignment = SwingConstants.RIGHT;
		m_width = 24;
	}

    @Override public void initialize( TradingClient client, Layout layout, int index) {
        super.initialize( client, layout, getId());
        m_tooltip = Language.getString( "Column_Tip_12");
    }

	
	@Override public String getHeaderText() {
		return shouldShowPercent() ? Language.getString( "Change_(%)") : Language.getString( "Change");
	}
	
	@Override public void renderCell( TableRow tr, boolean sel, Component label) {
		applyColors( label, tr.getOrderContext() );
	}

	/**
	 * The configured colours are applied before the early returns, so a row without a context or
	 * with dynamic colours prohibited keeps them.
	 */
	private void applyColors( Component label, OrderContext oc) {
		applyForeground( label, m_fg);
		applyBackground( label, m_bg);
        if( oc == null)
            return;

		if( m_prohibitDynamicColors)
			return;
		oc.getLastPxSet().colorize( label);
	}

	/**
	 * False for any non-scanner table, for a scanner table with no view, and for a null scan type;
	 * true only when the scan type supports percent.
	 */
	private boolean isScanTypePercent(jtable.basic.DataTable table) {
		if (table instanceof ScannerTable2) {
			ScannerTable2 scannerTable = (ScannerTable2) table;
			ScannerView scannerView = scannerTable.getOwner().getScannerView();
			ScanType scanTypeInfo = scannerView == null ? null : scannerView.getScanParams().getScanType();
			return scanTypeInfo != null && scanTypeInfo.supportsPct();
		}
		return false;
	}


	/**
	 *  Returns content of the cell. 
	 */	
	@Override
	public final Object getValue( TableRow tr) { 
	    OrderContext oc = tr.getOrderContext();
	    if( oc == null) {
	    	return null;
	    }

		// With the user flag off and a percent-supporting scan type applied, the forced flag
		// selects PERCENT; with both flags off, ABSOLUTE is used.
		ChangeMode mode = shouldShowPercent() ? ChangeMode.PERCENT : ChangeMode.ABSOLUTE;
		return oc.getLastPxSet().getLastPx( tr.getMarketDataKey() ).getChange( mode);
	}

	@Override public void prepareRenderer( jtable.basic.DataTable table, Object value, Component comp, boolean sel, boolean lead) {
		super.prepareRenderer( table, value, comp, sel, lead);
		TableRow tr = (TableRow)value;
		// Runs after the base preparation, so the market-data rendering is applied on top of it.
		MarketDataRendererUtil.renderMarketData( tr.getOrderContext(), comp);
	}
	
	/**
	 * Both sorters are shared by every instance of this column.
	 */
	private static final jcolumn.sort.ColumnComparator absoluteSorter = new AbsoluteChangeComparator();
	private static final jcolumn.sort.ColumnComparator percentSorter = new PercentChangeComparator();

	/**
	 * The sort type is ignored; the comparator follows the current mode, matching the values
	 * shown.
	 */
	@Override public Comparator getComparator( jcolumn.sort.SortType ct) {
		return shouldShowPercent() ? percentSorter : absoluteSorter;
	}

	public void enablePercent() { m_showPercent = true; }
	public void disablePercent() { m_showPercent = false; }
	public boolean isAbsoluteMode() { return ! shouldShowPercent(); }

	/**
	 * Copies only the user percent flag; the forced flag and the dynamic-colour flag stay as they
	 * are on this column.
	 */
	public void copySettingsFrom( Column fromColumn) {
		if (!(fromColumn instanceof ChangeColumn))
			return;
		ChangeColumn fromChange = (ChangeColumn) fromColumn;
		m_showPercent = fromChange.m_showPercent;
	}

	/**
	 * Must be called again when the parent table or its scan type changes, because the flag is
	 * stored, not recomputed.
	 */
	public void updateForceShowPercent( jtable.basic.DataTable parentTable) {
		m_forceShowPercent = isScanTypePercent( parentTable);
	}

	/**
	 * Answers from the flag stored by the last updateForceShowPercent call.
	 */
	public boolean isForceShowPercentDisabled( jtable.basic.DataTable parentTable) {
		return ! m_forceShowPercent;
	}
}
