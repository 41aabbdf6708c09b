package veldaren;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import trader.common.ComponentFilter;

/**
 * Counts only menu items (not separators) when deciding whether a menu has something to show.
 */
class MenuItemFilter implements ComponentFilter {
    public boolean accepts(Component c) {
        return c instanceof JMenuItem && !(c instanceof JSeparator);
    }
}
