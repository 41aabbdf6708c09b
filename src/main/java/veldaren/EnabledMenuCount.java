package veldaren;

import javax.swing.JMenu;

/**
 * What a menu needs while its items are visited: how many sub-menus ended up with an enabled
 * item.
 */
class EnabledMenuCount {
    final JMenu menu;
    private int enabledMenus;

    EnabledMenuCount(JMenu menu) {
        this.menu = menu;
    }

    void countEnabled() {
        enabledMenus++;
    }

    int getEnabledMenus() {
        return enabledMenus;
    }
}
