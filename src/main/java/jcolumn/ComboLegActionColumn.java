/*
 * Button column that marks combo orders with an "L" and draws only those cells as raised buttons.
 */
package jcolumn;

import java.awt.Component;

import javax.swing.SwingConstants;

import jclient.FixOrder;
import jclient.TableRow;

/**
 * Button column shown on untransmitted combo orders whose legs can be acted on.
 */
public class ComboLegActionColumn extends ButtonOrderColumn {
	private static final long serialVersionUID = 1L;

	public ComboLegActionColumn() {
		// Column's two-argument constructor uses this id as the dbIndex too.
		super( 3297, ChartEntity.BUTTON);
		m_alignment = SwingConstants.CENTER;
		m_width = 24;
		m_headerText = "L";
		m_tooltip = "Combo legs";
	}

	@Override public Object getValue( TableRow tr) {
		FixOrder order = getOrder( tr);
		return order != null && order.isCombo() ? "L" : null;
	}

	@Override public void renderCell( TableRow tr, boolean sel, Component label) {
		// Rows without a combo order get no bevel and no column colors from decorateButton.
		if( getValue( tr) != null)
			decorateButton( label);
	}
}
