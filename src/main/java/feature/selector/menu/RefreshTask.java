package feature.selector.menu;

import javax.swing.Action;
import javax.swing.SwingUtilities;

/**
 * Periodic (MenuModel timer) check: highlights the root button while some tracked entry is
 * enabled, and marks it inactive otherwise.
 */
class RefreshTask implements Runnable {
    private final MenuModel model;

    RefreshTask(MenuModel model) {
        this.model = model;
    }

    public void run() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this);
            return;
        }
        MenuButton root = model.getRoot();
        Action action = root == null ? null : root.getAction();
        if (action instanceof PopupMenuController) {
            PopupMenuController.doSetFlag((PopupMenuController) action, model.countEnabledEntries() > 0);
        }
    }
}
