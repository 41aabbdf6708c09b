/*
 * A Swing action that shows the given text and hands every activation to its owner's onBrowse
 * method.
 */
package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BrowseAction extends AbstractAction {
    final BrowseHandler owner;

    BrowseAction(BrowseHandler owner, String text) {
        super(text);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onBrowse();
    }
}
