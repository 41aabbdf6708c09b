package veldaren;

import java.awt.Component;

import javax.swing.JMenu;

/**
 * Visits the components of a menu: each sub-menu is enabled only when it has an enabled item.
 */
class MenuItemVisitor implements trader.common.traverse.ComponentVisitor {
    final JMenu root;
    final EnabledMenuCount enabledCount;

    MenuItemVisitor(JMenu root, EnabledMenuCount enabledCount) {
        this.root = root;
        this.enabledCount = enabledCount;
    }

    public void visit(Component c) {
        if (c instanceof JMenu && c != root) {
            JMenu sub = (JMenu) c;
            boolean enabled = MenuUtil.isAnyItemEnabled(sub);
            MenuUtil.setMenuEnabled(sub, enabled);
            if (enabled) {
                enabledCount.countEnabled();
            }
        }
    }
}
