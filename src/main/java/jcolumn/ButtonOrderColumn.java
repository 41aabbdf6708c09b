package jcolumn;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.border.BevelBorder;

/**
 * An order column drawn as a button; a click acts on the row's order.
 */
public class ButtonOrderColumn extends OrderColumn {
	private static final long serialVersionUID = 1L;

	public ButtonOrderColumn( int id, ChartEntity entity) {
		super( id, entity);
	}

	@Override protected void decorateButton( Component label) {
		super.decorateButton( label);
		if( label instanceof JComponent)
			((JComponent)label).setBorder( new BevelBorder( BevelBorder.RAISED));
	}
}
