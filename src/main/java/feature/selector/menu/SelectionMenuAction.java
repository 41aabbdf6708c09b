/*
 * A PopupMenuController for a host and model; its action handling is entirely the parent's.
 */
package feature.selector.menu;

import java.awt.event.ActionEvent;

class SelectionMenuAction extends PopupMenuController {

	SelectionMenuAction(MenuHost host, MenuModel model) {
		super(host, model);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		super.actionPerformed(event);
	}
}
