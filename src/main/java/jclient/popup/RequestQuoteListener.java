/*
 * Closes the owning combo popup, requests a quote through the handler's onRequestQuote, then
 * reports completion with onPopupActionDone.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RequestQuoteListener implements ActionListener {
    final ComboPopupMenu owner;


    RequestQuoteListener(ComboPopupMenu menu) {
        owner = menu;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.closePopup();
        owner.getHandler().onRequestQuote();
        owner.getHandler().onPopupActionDone();
    }
}
