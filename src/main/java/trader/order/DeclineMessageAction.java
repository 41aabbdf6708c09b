/*
 * Counterpart of AcceptMessageAction: records the MessageDialog's answer as declined, then has the
 * dialog save its preferences.
 */
package trader.order;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.FieldTag;

class DeclineMessageAction extends TaggedAction {

    final MessageDialog owner;

    DeclineMessageAction(MessageDialog owner, FieldTag tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {
        // The flag is set before the save call, so the saved preferences hold the decline.
        MessageDialog.setAcceptedFlag(owner, false);
        MessageDialog.invokeSavePreferences(owner);
    }
}
