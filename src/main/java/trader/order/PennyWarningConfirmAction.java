/*
 * OK action of the penny warning frame: marks the frame confirmed, then disposes it.
 */
package trader.order;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.FieldTag;

class PennyWarningConfirmAction extends TaggedAction {

    final PennyWarningFrame owner;

    PennyWarningConfirmAction(PennyWarningFrame owner, FieldTag tag) {
        super(tag);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {

        // The flag is set first, so it already holds true when the frame closes.
        PennyWarningFrame.setConfirmed(owner, true);

        owner.dispose();
    }
}
