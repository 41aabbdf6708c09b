/*
 * Opens the status dialog for its window through StatusDialog.show each time it fires; the field
 * tag only goes to the BaseAction constructor.
 */
package jclient.action;

import java.awt.event.ActionEvent;

import jclient.status.StatusDialog;
import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class StatusAction extends BaseAction {
    final ActivatableWindow window;

    StatusAction(ActivatableWindow activatableWindow, FieldTag fieldTag) {
        this.window = activatableWindow;
        super(fieldTag);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        StatusDialog.show(this.window);
    }
}
