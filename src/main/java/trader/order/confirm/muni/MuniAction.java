package trader.order.confirm.muni;

import java.awt.event.ActionEvent;

import trader.action.CustomizeLayoutAction;
import trader.common.tag.FieldTag;

class MuniAction extends CustomizeLayoutAction {
    final MuniOrderConfirm owner;
    MuniAction(MuniOrderConfirm owner, FieldTag tag) {
        super(tag);
        this.owner = owner;
    }


    @Override
    public void perform(ActionEvent e) {
        // Opens the owner's wizard; the event is not used.
        MuniOrderConfirm.openWizardFor(owner);
    }
}
