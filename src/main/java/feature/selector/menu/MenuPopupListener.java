/*
 * Clears and re-adds the separators of a MenuModel each time a popup this listener is registered
 * on is about to show.
 */
package feature.selector.menu;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Rebuilds the separators of a watched menu from the model's labels each time its popup shows.
 */
class MenuPopupListener implements PopupMenuListener {
    private final MenuModel model;

    MenuPopupListener(MenuModel model) {
        this.model = model;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        Object source = e.getSource();
        if (source instanceof JPopupMenu) {
            Component invoker = ((JPopupMenu) source).getInvoker();
            // The popup's invoker is handed to the model when it is a JComponent; otherwise the
            // popup itself is used.
            JComponent menu = invoker instanceof JComponent ? (JComponent) invoker : (JComponent) source;
            // Removing first keeps separators from piling up across repeated showings.
            model.removeSeparators(menu);
            model.syncSeparators(menu);
        }
    }

    /**
     * Hiding and cancelling need no work.
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
