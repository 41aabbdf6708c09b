/*
 * Writes the toggle's expansion into the config when the user changes it, then fires a context
 * change. Events during a panel update, or ones that already match the stored value, are ignored,
 * so updateVisibility's own changes are not fed back.
 */
package trader.common.buttons;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ToggleChangeListener implements ChangeListener {

	/**
	 * @param panel
	 */
	ToggleChangeListener(ButtonsPanel panel) {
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
}//	private class ToggleChangeListener
