package veldaren;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Combo box UI whose popup list lets the user reorder the items by dragging them.
 */
public class DraggableComboUI extends BasicComboBoxUI {

	public static ComponentUI createUI(JComponent c) {
		return new DraggableComboUI();
	}

	@Override
	protected ComboPopup createPopup() {
		return new DraggableComboPopup(this, this.comboBox);
	}

	/** Called by the popup list after an item was moved; keeps the moved item selected. */
	void itemMoved(Object item) {
		this.comboBox.setSelectedItem(item);
		this.comboBox.repaint();
	}
}
