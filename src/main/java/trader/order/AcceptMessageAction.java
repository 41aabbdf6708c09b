/*
 * Button action for a MessageDialog that records the user's answer as accepted and then has the
 * dialog save its preferences.
 */
package trader.order;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.FieldTag;

class AcceptMessageAction extends TaggedAction {

    final MessageDialog owner;

    AcceptMessageAction(MessageDialog owner, FieldTag tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {
        // The accepted flag is set before the save call, so the save sees the new answer.
        MessageDialog.setAcceptedFlag(owner, true);
        MessageDialog.invokeSavePreferences(owner);
    }
}
