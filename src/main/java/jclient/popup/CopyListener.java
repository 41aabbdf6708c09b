package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the menu's own copy action on the selection the menu was opened for.
 */
class CopyListener implements ActionListener {
    private final TradePopupMenu menu;

    CopyListener(TradePopupMenu menu) {
        this.menu = menu;
    }

    public void actionPerformed(ActionEvent e) {
        menu.getSelectionActions().perform(TradePopupMenu.getCopyAction(menu), menu.getInvoker());
    }
}
