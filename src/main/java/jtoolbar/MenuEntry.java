package jtoolbar;

/**
 * One entry of a toolbar drop-down menu (an item, a submenu or a separator).
 */
public interface MenuEntry {
}
