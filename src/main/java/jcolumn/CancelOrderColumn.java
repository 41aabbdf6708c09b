/*
 * Shows a cancel button cell for each order row and cancels that row's order when the cell is
 * clicked. handleClick runs through guards in order: a pending scanner resort, a missing order, a
 * tickets table, or an IB order in an orders view. Only after these does it check that the order
 * is cancelable, then cancels through a hotkey handler or, failing that, directly through the
 * order manager. Rendering draws the button and rollover border only for cancelable orders and
 * clears the border otherwise.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.FixOrder;
import jclient.TableRow;
import jclient.TradingClient;

import feature.blotter.OrdersView;
import feature.blotter.TicketsModel;
import pelbetec.HotkeyAction;
import pelbetec.selection.OrderSelection;

import ji18n.Language;

import jutils.Log;

import scanner.ScannerTable2;

import trader.common.hotkey.HotkeyHandler;

public class CancelOrderColumn extends ButtonOrderColumn
{
    /**
     * Runs the no-argument constructor first so the alignment, width and colours are set before
     * the model is attached.
     */
    public CancelOrderColumn( jcolumn.model.RowOrderSource model) {
        this();
    	
    	setModel( model);
    }
    
    public CancelOrderColumn()	{    		
        super( 3296, ChartEntity.BUTTON);
		m_alignment = SwingConstants.CENTER;
		m_width = 24;
		m_fg = Color.red;
		m_bg = Color.yellow;
	}
	
    /**
     * Header and tooltip are read from the language table after the superclass setup.
     */
    @Override public void initialize( TradingClient client, Layout layout, int index) {
        super.initialize( client, layout, 3296);

        m_headerText = Language.getString( "Cancel");
        m_tooltip = Language.getString( "Column_Tip_31");
    }

	
	
    /** Cancels the clicked order, through the hotkey handler when one is found. */
    @Override public void handleClick( jtable.basic.DataTable table, Object value, MouseEvent event)    {
        TableRow tr = (TableRow)value;

    	
    	// While a scanner table reports a pending resort, the click is logged and ignored; the
    	// renderer blanks the cell text in the same state.
    	if( table instanceof ScannerTable2 && ((ScannerTable2)table).isResortPending() ) {
    		Log.info( "Can't click - update in progress");
    		return;
    	}
    	
    	// Rows with no order end here and nothing is logged.
    	FixOrder order = getOrder( tr);
    	if( order == null)
    		return;
    	
    	// A tickets table handles the cancel itself, and the order's cancelable state is not
    	// checked on this path.
    	if( table instanceof TicketsModel) {
    		((TicketsModel)table).onCancelColumnClicked();
    		return;
    	}
    	
    	// Only IB orders are handed to an orders view; other orders in that view continue to the
    	// cancel below.
    	if( order.isIbOrder() && table instanceof OrdersView) {
    		((OrdersView)table).onCancelColumnClicked();
    		return;
    	}
    	
    	// Orders in a non-cancelable state fall through, so the click does nothing.
    	boolean canCancel = order.getState().isCancelable();
    	
    	if( canCancel) {
            // The handler and the selection scope both come from the mouse event; a null handler
            // triggers the direct order-manager cancel.
            HotkeyHandler hh = HotkeyAction.findHandler( event);
            if( hh != null) {
            	hh.execute( OrderSelection.create( order, HotkeyAction.getScope( event) ) );
            } else {
            	Log.warning( "can't locate hotkey handler, falling back to the old way");
            	client().getOrderManager().cancelOrder( order);
            }
        }
    }

	
	/**
	 * Rows without an order are left undecorated.
	 */
	@Override public void renderCell( TableRow tr, boolean sel, Component label) {
		if( getOrder( tr) == null)
			return;
		
		decorateCell( label, getOrder( tr) );
	}

	
	/**
	 * Adds the button look only when the order is cancelable; other cells keep whatever the
	 * renderer set.
	 */
	public void decorateCell( Component label, jfix.OrderBase order) {
        if( order.getState().isCancelable() )
			decorateButton( label);
	}

	
	@Override public void prepareRenderer(jtable.basic.DataTable table, Object value, Component comp, boolean sel, boolean lead) {
	    super.prepareRenderer(table, value, comp, sel, lead);
	    JLabel label = (JLabel) comp;
	    
	    // Stays false for any table other than a scanner table, so the cell text is kept.
	    boolean showBlank = false;
	    if( table instanceof ScannerTable2)
			showBlank = ((ScannerTable2)table).isResortPending();

	    if( showBlank)
	    	label.setText( "");
		    
		TableRow tr = (TableRow)value;
		
		boolean rollover = false;
		// A null row skips the order checks and falls through to clearing the border.
		if( tr != null) {
			if( getOrder( tr) == null) {
				label.setBorder( null);
				return;
			}
			
			FixOrder order = getOrder( tr);
			if( order.getState().isCancelable()) {
				// The rollover border is shown only when rollover is enabled and the tracked row
				// is this exact value object, since the comparison is by reference.
				rollover = m_rolloverEnabled && m_rolloverRow == value;
				jtable.basic.RolloverBorder.apply( label, rollover);
				return;
			}
		}
        label.setBorder( null);
	}

	
    @Override public boolean isEditable( jtable.basic.DataTable table) { return false; }
    @Override public boolean isEnabled( TableRow tr, jtable.basic.DataTable table) { return true; }
	/**
	 * Null when the row has no order, otherwise the order's own cancel value.
	 */
	@Override public final Object getValue( TableRow tr) { 
		FixOrder order = getOrder( tr);
		return order == null ? null : order.getCancelValue();
	}
}
