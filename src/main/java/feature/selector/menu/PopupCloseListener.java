package feature.selector.menu;

import java.awt.event.ActionEvent;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Added when a FeatureMenuAction shows its popup; removes itself once the popup closes, so the
 * popup does not collect one listener per click.
 */
class PopupCloseListener implements PopupMenuListener {
    private final FeatureMenuAction owner;
    private final ActionEvent event;

    PopupCloseListener(FeatureMenuAction owner, ActionEvent event) {
        this.owner = owner;
        this.event = event;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        JPopupMenu popup = FeatureMenuAction.getPopupMenu(owner);
        if (popup != null) {
            popup.removePopupMenuListener(this);
        }
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
        popupMenuWillBecomeInvisible(e);
    }
}
