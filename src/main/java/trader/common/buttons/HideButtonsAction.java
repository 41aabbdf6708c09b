/*
 * Backs the header hide button. It turns off buttons visibility in the config and fires a context
 * change, leaving it to the context's observers to hide the panel.
 */
package trader.common.buttons;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

/**
 * Hides the button panel
 * 
 */

class HideButtonsAction extends TaggedAction {

	/**
	 * @param panel
	 * @param id
	 * @param iconSet
	 */
	HideButtonsAction(ButtonsPanel panel, FieldTag id, IconSet iconSet) {
		super(id, iconSet);
		this.panel = panel;
	}

	@Override
	public void performAction(ActionEvent event) {
		ButtonsPanel.configOf(panel).setButtonsVisible(false);
		ButtonsPanel.configOf(panel).getContext().fireChanged();
	}
	final ButtonsPanel panel;
}
