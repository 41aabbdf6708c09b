/*
 * Close action for an order action dialog. It records result 1 through the dialog's static setter
 * before disposing it, so the result is already in place when the dialog closes.
 */
package trader.order.confirm;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.FieldTag;

class DialogCloseAction extends TaggedAction {

    final OrderActionDialog dialog;

    DialogCloseAction(final OrderActionDialog dialog, final FieldTag labelTag) {
        super(labelTag);
        this.dialog = dialog;
    }

    @Override
    public void performAction(final ActionEvent e) {
        OrderActionDialog.setResult(dialog, 1);
        dialog.dispose();
    }
}
