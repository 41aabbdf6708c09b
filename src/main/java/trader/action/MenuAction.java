package trader.action;

import javax.swing.JMenuItem;

/**
 * An action that can be shown as an item of a window's menu.
 */
public interface MenuAction
{
	JMenuItem createMenuItem();
}
