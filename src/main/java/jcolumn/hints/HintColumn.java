package jcolumn.hints;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.FixOrder;
import jclient.TableRow;

import jcolumn.ChartEntity;
import jcolumn.OrderColumn;
import jcolumn.model.RowOrderSource;

/**
 * A narrow order column showing a one-letter mark (with its tooltip) when the row's order is in
 * the state the hint is about.
 */
public abstract class HintColumn extends OrderColumn {
	private static final long serialVersionUID = 1L;

	private final String m_mark;

	protected HintColumn( String mark, String tooltip) {
		super( 0, ChartEntity.ORDER);
		m_mark = mark;
		m_tooltip = tooltip;
		m_width = 16;
		m_alignment = SwingConstants.CENTER;
	}

	protected HintColumn( String mark, String tooltip, RowOrderSource model) {
		this( mark, tooltip);
		setModel( model);
	}

	/** Whether the hint applies to the order. */
	protected abstract boolean applies( FixOrder order);

	public String getMark() { return m_mark; }

	@Override public javax.swing.ImageIcon getIcon() { return null; }

	@Override public Object getValue( TableRow tr) {
		FixOrder order = getOrder( tr);
		return order != null && applies( order) ? m_mark : null;
	}

	@Override public void customize( TableRow row, boolean selected, Component comp) {
		if( comp instanceof JLabel)
			((JLabel)comp).setToolTipText( getValue( row) != null ? getToolTip() : null);
	}
}
