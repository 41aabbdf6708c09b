/*
 * Handles clicks on the show check box. Checking it asks for confirmation in the panel's window;
 * declining unchecks the box and stops. Otherwise, including every uncheck, which skips the
 * prompt, the manager's checked state is set to the box's state.
 */
package trader.common.buttons;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import pelbetec.selection.WindowLocator;

import jutils.Log;

import trader.common.tag.TagLabels;

class ToggleActionListener implements ActionListener {

	/**
	 * @param panel
	 */
	ToggleActionListener(ButtonsPanel panel) {
		this.panel = panel;
	}
	
	/**
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		Window window = WindowLocator.findWindow(panel);
		if (ButtonsPanel.checkBoxOf(panel).isSelected()) {
			// The box is already selected when this runs, so declining has to undo the selection
			// by hand.
			if (!Log.confirm((Component) window, TagLabels.SHOW_OPTION_CONFIRM.getText())) {
				ButtonsPanel.checkBoxOf(panel).setSelected(false);
				return;
			}
		}
		ButtonsPanel.mgrOf(panel).setChecked(ButtonsPanel.checkBoxOf(panel).isSelected(), true);
	}	
	final ButtonsPanel panel;
}
