/*
 * Button action that only asks its order confirmation dialog to show its handler. The button label
 * comes from the tag passed to the constructor.
 */
package trader.order.confirm;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.FieldTag;

class ShowHandlerAction extends TaggedAction {

    final BaseOrderConfirm dialog;

    ShowHandlerAction(final BaseOrderConfirm dialog, final FieldTag labelTag) {
        super(labelTag);
        this.dialog = dialog;
    }

    @Override
    public void performAction(final ActionEvent e) {
        dialog.showHandler();
    }
}
