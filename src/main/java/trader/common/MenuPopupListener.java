/*
 * Just before the popup shows, makes the owner's menu element the only selected path in Swing's
 * default MenuSelectionManager, so the menu opens with that element selected.
 */
package trader.common;

import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.event.PopupMenuEvent;

import veldaren.PopupMenuAdapter;

class MenuPopupListener extends PopupMenuAdapter {

	MenuPopupListener(MenuOwner menuOwner) {
		menuProvider = menuOwner;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
		MenuSelectionManager.defaultManager().setSelectedPath(new MenuElement[] { menuProvider.getMenuElement() });
	}

	final MenuOwner menuProvider;
}
