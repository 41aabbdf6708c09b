/*
 * Shows a ticker row's close price from the last-price set of its order context. Cells are drawn
 * by the shared PriceTextRenderer, which receives the row's order context before the base
 * preparation runs. The column cannot be sorted. getClosePrice gives the same price as a double
 * for callers that need a number.
 */
package jcolumn;

import java.awt.Component;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.OrderContext;
import jclient.TableRow;
import jclient.TradingClient;

import ji18n.Language;

import jtable.basic.DataTable;

import jxmlable.DontObfuscate;

class CloseColumn extends TickerColumn implements DontObfuscate, ClosePriceSource {
	private static final long serialVersionUID = 1L;

	CloseColumn() {
		super( 24, 1234, ChartEntity.TICKER);
		m_alignment = SwingConstants.RIGHT;
	}
	
	/**
	 * Sorting is disabled whatever comparator the superclass would supply.
	 */
	@Override public boolean isSortable() { return false; }

	/**
	 * Only a PriceTextRenderer gets the order context, and it gets it before the superclass
	 * prepares the component.
	 */
	@Override public void prepareRenderer( DataTable table, Object value, Component comp, boolean sel, boolean lead) {
		if( comp instanceof PriceTextRenderer) {
		    TableRow tr = (TableRow) value;
	        ((PriceTextRenderer) comp).updateEC( tr.getOrderContext() );
		}
		
		super.prepareRenderer( table, value, comp, sel, lead);
	}
	
	/**
	 * Every table gets the same renderer instance, so its per-cell state is reset by
	 * prepareRenderer on each cell.
	 */
	@Override public TableCellRenderer getRenderer( DataTable table) {
		return PriceTextRenderer.INSTANCE;
	}
	
	@Override public void initialize( TradingClient client, Layout layout, int index) {
		super.initialize( client, layout, 24);

		m_headerText = Language.getString( "Close");
		m_tooltip = Language.getString( "Column_Tip_55");
	}

	@Override public final Object getValue( TableRow tr) { 
	    OrderContext oc = tr.getOrderContext();
	    if( oc == null) {
	    	return null;
	    }
		return oc.getLastPxSet().getLastPx( tr.getMarketDataKey() ).getClose();
	}
	
	/**
	 * Returns Double.MAX_VALUE when the row has no order context, so callers must treat that value
	 * as no price.
	 */
	public double getClosePrice( TableRow tr) { 
	    OrderContext oc = tr.getOrderContext();
	    if( oc == null) {
	    	return Double.MAX_VALUE;
	    }
		return oc.getLastPxSet().getLastPx( tr.getMarketDataKey() ).getCloseAsDouble();
	}
}
