package trader.common;

import javax.swing.Icon;
import javax.swing.JMenu;

import ji18n.Language;

import jtoolbar.ItemList;
import jtoolbar.MenuEntry;
import jtoolbar.ToolbarItem;

/**
 * The overflow menu's submenu of the items not placed on the toolbar yet; choosing one places it.
 */
class UnplacedItemsMenu extends JMenu implements MenuEntry
{
    private static final long serialVersionUID = 1L;

    UnplacedItemsMenu(ToolbarOverflowManager owner, ItemList items, Icon icon)
    {
        super(Language.translate("Unplaced_Items"));
        setIcon(icon);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ToolbarItem) {
                ToolbarItem item = (ToolbarItem) items.get(i);
                add(new ToolbarItemAction(owner, item));
            }
        }
    }
}
