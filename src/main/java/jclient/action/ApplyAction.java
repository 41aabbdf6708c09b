/*
 * Saves its window through ActivatableWindow.save when triggered; the field tag only goes to the
 * BaseAction constructor, and the event is ignored.
 */
package jclient.action;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;
import trader.common.tag.FieldTag;

class ApplyAction extends BaseAction {
    final ActivatableWindow window;

    ApplyAction(ActivatableWindow activatableWindow, FieldTag fieldTag) {
        this.window = activatableWindow;
        super(fieldTag);
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        ActivatableWindow.save(this.window);
    }
}
