package jtable.basic;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * Cell editor over a combo box; an editable combo takes typed text.
 */
public class MiscCellEditor extends DefaultCellEditor {
	private static final long serialVersionUID = 1L;

	public MiscCellEditor( JComboBox combo, boolean editable) {
		super( combo);
		combo.setEditable( editable);
		setClickCountToStart( 2);
	}
}
