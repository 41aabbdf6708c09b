package veldaren;

import javax.swing.JPopupMenu;

/**
 * Resizes a popup menu to its items after one of them was shown or hidden.
 */
class PopupRepacker implements Runnable {
    final JPopupMenu popup;

    PopupRepacker(JPopupMenu popup) {
        this.popup = popup;
    }

    public void run() {
        if (popup.isVisible()) {
            popup.pack();
        }
    }
}
