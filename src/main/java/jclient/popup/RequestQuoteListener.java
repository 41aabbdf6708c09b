package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RequestQuoteListener implements ActionListener {
    final PopupContext owner;


    RequestQuoteListener(PopupContext context) {
        owner = context;
    }

    /**
     * Closes the popup before requesting the quote, then reports the action as finished.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        owner.closePopup();
        owner.getHandler().onRequestQuote();
        owner.getHandler().onPopupActionDone();
    }
}
