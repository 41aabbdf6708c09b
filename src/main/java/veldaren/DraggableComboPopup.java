/*
 * A combo popup that replaces the standard list with a DraggableComboList built over the combo
 * box's model.
 */
package veldaren;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboPopup;

public class DraggableComboPopup extends BasicComboPopup {

	final DraggableComboUI ui; // passed to the list replacement

	public DraggableComboPopup(DraggableComboUI ui, JComboBox comboBox) {
		super(comboBox);
		this.ui = ui;
	}

	/**
	 * This cast requires the combo box's model to be a DefaultComboBoxModel. Any other model type
	 * makes it throw ClassCastException.
	 */
	@Override
	protected JList createList() {
		return new DraggableComboList(this.ui, (DefaultComboBoxModel) this.comboBox.getModel());
	}
}
