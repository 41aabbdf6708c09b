/*
 * Calls ActivatableWindow.start for its window when triggered; the field tag goes to BaseAction
 * and the event is not read.
 */
package jclient.action;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class StartAction extends BaseAction {
    final ActivatableWindow window;

    StartAction(ActivatableWindow activatableWindow, FieldTag fieldTag) {
        this.window = activatableWindow;
        super(fieldTag);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        ActivatableWindow.start(this.window);
    }
}
