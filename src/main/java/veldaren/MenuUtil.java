/*
 * Helpers that set a JMenu's visibility and enabled state from the state of its direct items.
 * installFilter registers a MenuChangeListener and a single shared item filter through
 * MenuWatcher. The package-level wrappers at the bottom expose the tests and setters to other
 * classes. A visibility change schedules a repack of the enclosing popup. refreshMenuState first
 * runs a visitor over the menu, then enables the menu only if at least one direct item is enabled.
 */
package veldaren;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import jutils.Log;

import trader.common.ComponentFilter;
import trader.common.MenuWatcher;
import trader.common.traverse.Traversal;

public class MenuUtil {

    /**
     * A single filter instance is shared by every installFilter call and is also returned by
     * getFilter.
     */
    private static final ComponentFilter filter = new MenuItemFilter();

    public static void installFilter(JMenu menu) {
        MenuWatcher.install(menu, new MenuChangeListener(menu), filter);
    }

    private static void setMenuVisible(JMenu menu, boolean visible) {
        // This acts only on a real change, so the parent popup is repacked only when the menu
        // actually appears or disappears.
        if (visible != menu.isVisible()) {
            menu.setVisible(visible);
            refreshParentPopup(menu);
        }
    }

    private static boolean hasVisibleItem(JMenu menu) {
        int i = 0;
        boolean hasVisible = false;
        while (i < menu.getItemCount()) {
            Component item = menu.getItem(i);
            // JMenu.getItem returns null for entries that are not menu items, such as separators,
            // so those entries never count as visible.
            if (item != null && item.isVisible()) {
                hasVisible = true;
                break;
            }
            ++ i;
        }
        return hasVisible;
    }

    private static void refreshParentPopup(JMenu menu) {
        Component c = menu;
        if (c == null) {
            Log.warn("parent menu is null");
            return;
        }
        // The repack is queued with invokeLater so it runs after the current event, once the new
        // visibility is in place. A menu outside any popup triggers no repack.
        JPopupMenu popup = (JPopupMenu) SwingUtilities.getAncestorOfClass(
            JPopupMenu.class, menu);
        if (popup != null) {
            SwingUtilities.invokeLater(new PopupRepacker(popup));
        }
    }

    public static void refreshMenuState(JMenu menu) {
        final EnabledMenuCount enabledCount = new EnabledMenuCount(menu);
        // The traversal runs before the enabled check, so the check reads item states after the
        // visitor has run.
        Traversal.of(new MenuItemVisitor(menu, enabledCount), menu).run();
        // The menu is disabled when all items are disabled or when it has no items. Example: three
        // items with only the second enabled leaves the menu enabled.
        setEnabledState(menu, hasEnabledItem(menu));
    }

    private static boolean hasEnabledItem(JMenu menu) {
        int i = 0;
        boolean hasEnabled = false;
        while (i < menu.getItemCount()) {
            Component item = menu.getItem(i);
            // Null entries, such as separators, never count as enabled.
            if (item != null && item.isEnabled()) {
                hasEnabled = true;
                break;
            }
            ++ i;
        }
        return hasEnabled;
    }

    private static void setEnabledState(JMenu menu, boolean enabled) {
        if (enabled != menu.isEnabled()) {
            menu.setEnabled(enabled);
        }
    }


    static boolean isAnyItemVisible(JMenu menu) {
        return hasVisibleItem(menu);
    }

    static void setVisibleState(JMenu activeMenu, boolean visible) {
        setMenuVisible(activeMenu, visible);
    }

    static boolean isAnyItemEnabled(JMenu menu) {
        return hasEnabledItem(menu);
    }

    static void setMenuEnabled(JMenu menu, boolean enabled) {
        setEnabledState(menu, enabled);
    }

    static ComponentFilter getFilter() {
        return filter;
    }
}
