/*
 * Swing action for the order action dialog that stores result code 0 on its owner through a static
 * setter and then disposes the owner.
 */
package trader.order.confirm;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.FieldTag;

class AcceptSideAction extends TaggedAction {
    
    final OrderActionDialog owner;
    
    AcceptSideAction(OrderActionDialog dialog, FieldTag tag) {
        super(tag);
        owner = dialog;
    }

    @Override
    public void performAction(ActionEvent event) {
        OrderActionDialog.setResult(owner, 0);
        owner.dispose();
    }
}
