/*
 * Pastes the host's paste content into the host's paste target.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasteListener implements ActionListener {
    final PageEditHost owner;

    PasteListener(PageEditHost host) {
        owner = host;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // Nothing is pasted when the host has neither copied rows nor copied columns.
        if (PageEditHost.getCopiedRows(owner) == null && PageEditHost.getCopiedColumns(owner) == null) {
            return;
        }
        PageEditHost.getPasteTarget(owner).paste(PageEditHost.getPasteContent(owner));
    }
    
}
