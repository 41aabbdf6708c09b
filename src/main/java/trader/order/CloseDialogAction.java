/*
 * Cancel action of the penny warning frame: it disposes the frame and leaves confirmed false, so
 * show reports no confirmation.
 */
package trader.order;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.FieldTag;

class CloseDialogAction extends TaggedAction {

    final PennyWarningFrame owner;

    CloseDialogAction(PennyWarningFrame owner, FieldTag tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {
        owner.dispose();
    }
}
