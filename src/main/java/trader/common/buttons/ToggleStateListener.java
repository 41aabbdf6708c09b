/*
 * Registered through addExpandListener, this listener follows the same flow as
 * ToggleChangeListener. It skips events during panel updates or when the config already matches;
 * otherwise it stores the toggle's expansion and fires a context change.
 */
package trader.common.buttons;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ToggleStateListener implements ChangeListener {
	
	/**
	 * @param panel
	 */
	ToggleStateListener(ButtonsPanel panel) {
		this.panel = panel;
	}
	
	/**
	 * Update the expansion state
	 */
	public void stateChanged(ChangeEvent e) {
		if( ButtonsPanel.isUpdatingOf(panel)) return;
		if (panel.expandToggle.isExpanded() == ButtonsPanel.configOf(panel).isButtonsExpanded())
			return;
		ButtonsPanel.configOf(panel).setButtonsExpanded(panel.expandToggle.isExpanded());
		ButtonsPanel.configOf(panel).getContext().fireChanged();
	}
	final ButtonsPanel panel;
}
