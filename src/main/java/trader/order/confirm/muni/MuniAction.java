/*
 * Action tagged with a FieldTag that, when performed, opens its owner's wizard through
 * MuniOrderConfirm.openWizardFor.
 */
package trader.order.confirm.muni;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.FieldTag;

class MuniAction extends TaggedAction {
    final MuniOrderConfirm owner;
    MuniAction(MuniOrderConfirm owner, FieldTag tag) {
        super(tag);
        this.owner = owner;
    }


    @Override
    public void perform(ActionEvent e) {
        MuniOrderConfirm.openWizardFor(owner);
    }
}
