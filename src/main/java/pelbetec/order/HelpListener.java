/*
 * Opens the chapter given at construction through the shared HelpManager whenever its action
 * fires, whatever the event.
 */
package pelbetec.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jhelp.HelpManager;

/**
 * Opens the help chapter of an AutoStopPanel.
 */
class HelpListener implements ActionListener {

    private final AutoStopPanel panel;
    private final String chapter;

    HelpListener(AutoStopPanel panel, String chapter) {
        this.panel = panel;
        this.chapter = chapter;
    }

    public void actionPerformed(ActionEvent e) {
        HelpManager.getInstance().showTopic(this.chapter);
    }
}
