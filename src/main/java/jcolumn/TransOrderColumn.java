package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

import jclient.FixOrder;
import jclient.TableRow;

import jcolumn.model.RowOrderSource;

import jtable.basic.DataTable;

/**
 * Button column that transmits the row's order when it has not been transmitted yet.
 */
public class TransOrderColumn extends ButtonOrderColumn {
	private static final long serialVersionUID = 1L;

	private final boolean m_scanner;

	public TransOrderColumn() {
		super( 3294, ChartEntity.BUTTON);
		m_alignment = SwingConstants.CENTER;
		m_width = 24;
		m_fg = Color.black;
		m_bg = Color.green;
		m_headerText = "T";
		m_tooltip = "Transmit";
		m_scanner = false;
	}

	/** A transmit column over the orders of the model (scanner rows when scanner is true). */
	public TransOrderColumn( RowOrderSource model, boolean scanner) {
		super( 3294, ChartEntity.BUTTON);
		m_alignment = SwingConstants.CENTER;
		m_width = 24;
		m_fg = Color.black;
		m_bg = Color.green;
		m_headerText = "T";
		m_tooltip = "Transmit";
		m_scanner = scanner;
		setModel( model);
	}

	public boolean isScanner() { return m_scanner; }

	@Override public Object getValue( TableRow tr) {
		FixOrder order = getOrder( tr);
		return order != null && !order.isTransmitted() ? "T" : null;
	}

	@Override public void renderCell( TableRow tr, boolean sel, Component label) {
		FixOrder order = getOrder( tr);
		if( order != null && !order.isTransmitted())
			decorateButton( label);
	}

	/** Transmits the clicked order through the order manager. */
	@Override public void handleClick( DataTable table, Object value, MouseEvent event) {
		FixOrder order = getOrder( (TableRow)value);
		if( order == null || order.isTransmitted())
			return;
		client().getOrderManager().transmitOrder( order);
	}
}
