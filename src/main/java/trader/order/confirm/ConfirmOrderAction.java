/*
 * Confirm action for an order dialog. It sets result 1, then closes the dialog; outside preview
 * mode it first stores 1 as the remembered preference when the remember box is ticked.
 */
package trader.order.confirm;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.FieldTag;

class ConfirmOrderAction extends TaggedAction {

    final BaseOrderConfirm dialog;

    ConfirmOrderAction(final BaseOrderConfirm dialog, final FieldTag labelTag) {
        super(labelTag);
        this.dialog = dialog;
    }

	@Override
	public void performAction(final ActionEvent e) {
		dialog.setResult(1);
        if (dialog.isPreview()) {
            dialog.dispose();
        } else {
            if (dialog.getRememberBox().isSelected()) {
                // Only an unset preference (-1) is overwritten; a preference that is already saved
                // is kept as it is.
                if (dialog.getPreference().getValue() == -1) {
                	dialog.getPreference().setValue(1);
                }
            }
            dialog.dispose();
		}
	}
}
