package jcolumn;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import jclient.OrderContext;

/**
 * Right-aligned renderer of prices. It is shared by all cells, so the column points it at the
 * order context of the row before each use.
 */
public class PriceTextRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	public static final PriceTextRenderer INSTANCE = new PriceTextRenderer();

	private transient OrderContext m_context;

	public PriceTextRenderer() {
		setHorizontalAlignment( SwingConstants.RIGHT);
	}

	/** The order context whose price rules the next cell uses. */
	public void updateEC( OrderContext context) {
		m_context = context;
	}

	public OrderContext getContext() { return m_context; }

	@Override public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);
		setHorizontalAlignment( SwingConstants.RIGHT);
		return this;
	}
}
