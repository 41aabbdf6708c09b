package trader.common;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JMenuItem;

import jtoolbar.MenuEntry;
import jtoolbar.ToolbarItem;

/**
 * The overflow menu's entry of a toolbar item that did not fit: choosing it runs the item. Made
 * with no component, it is the disabled blank line between the overflow items and the submenus.
 */
class ComponentMenuItem extends JMenuItem implements MenuEntry
{
    private static final long serialVersionUID = 1L;

    ComponentMenuItem(ToolbarOverflowManager owner, Component component, Icon icon)
    {
        if (component instanceof ToolbarItem) {
            ToolbarItem item = (ToolbarItem) component;
            setAction(new ToolbarItemInvoker(ToolbarOverflowManager.getToolbar(owner), item.getName(), icon, owner, item));
        } else {
            setEnabled(false);
        }
    }
}
