/*
 * Stores the state of the OptionsPanel Alt check box as the settings' alt option value, then
 * reloads the panel's controller.
 */
package calrelor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionAltToggleListener implements ActionListener {
	final OptionsPanel owner;

	OptionAltToggleListener(OptionsPanel owner) {
		this.owner = owner;
	}

	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(ActionEvent ev) {
		OptionsPanel.getSettings().setAltOptionValue(OptionsPanel.getAltCheckBox(owner).isSelected());
		// The reload comes after the store, so it can read the new value.
		OptionsPanel.getController(owner).reload();
	}
}
