package veldaren;

import javax.swing.JMenu;

/**
 * What a menu needs while its items are visited: how many sub-menus ended up with an enabled
 * item.
 */
class Contract2 {
    final JMenu menu;
    private int enabledMenus;

    Contract2(JMenu menu) {
        this.menu = menu;
    }

    void countEnabled() {
        enabledMenus++;
    }

    int getEnabledMenus() {
        return enabledMenus;
    }
}
