package trader.order.confirm;

import java.awt.event.ActionEvent;

import trader.action.CustomizeLayoutAction;
import trader.common.tag.FieldTag;

class CloseAction extends CustomizeLayoutAction {
    
    final OrderActionDialog owner;
    
    CloseAction(OrderActionDialog alert, FieldTag tag) {
        super(tag);
        owner = alert;
    }

    @Override
    public void performAction(ActionEvent event) {
        // Result 0 is recorded before dispose, so it is already set when the dialog closes.
        OrderActionDialog.setResult(owner, 0);
        owner.dispose();
    }
}
