/*
 * Toolbar listener for a SelectorDialog: when the dialog is set to auto-close, it shows the
 * dialog's message and stops; otherwise it triggers the dialog's help.
 */
package feature.selector.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import trader.common.Messages;

class ToolbarActionHandler implements ActionListener {

    final SelectorDialog owner;

    ToolbarActionHandler(SelectorDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (SelectorDialog.mode == 0) {
            if (SelectorDialog.isAutoClose(owner)) {
                Messages.show(SelectorDialog.getMessage(owner));
                if (SelectorDialog.mode == 0) {
                    return;
                }
            }
        }
        SelectorDialog.triggerHelp(owner);
    }
}
