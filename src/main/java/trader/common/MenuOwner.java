package trader.common;

import javax.swing.MenuElement;

/**
 * Something that shows a menu: the menu's element is selected when its popup opens.
 */
public interface MenuOwner {
	MenuElement getMenuElement();
}
