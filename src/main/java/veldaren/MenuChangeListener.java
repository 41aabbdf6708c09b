package veldaren;

import javax.swing.JMenu;

/**
 * Runs when the items of a menu change: the menu is shown only while an item is visible.
 */
class MenuChangeListener implements Runnable {
    final JMenu menu;

    MenuChangeListener(JMenu menu) {
        this.menu = menu;
    }

    public void run() {
        MenuUtil.setVisibleState(menu, MenuUtil.isAnyItemVisible(menu));
    }
}
