/*
 * Runnable queued when a what-if request fails. If the dialog is visible, it logs the error,
 * refreshes the quantity and commission panels and shows exactly one message.
 */
package trader.order.confirm;

import jclient.FixOrder;

import jfix.OrderPreviewResult;

import ji18n.messages.LocalizedMessage;

import jutils.Log;

import trader.common.tag.TagLabels;

class OrderErrorTask implements Runnable {

    final FixOrder order;
    final OrderPreviewResult info;
    final LocalizedMessage message;
    final OrderConfirmController owner;

    OrderErrorTask(final OrderConfirmController owner, final FixOrder order, final OrderPreviewResult info, final LocalizedMessage message) {
        this.owner = owner;
        this.order = order;
        this.info = info;
        this.message = message;
    }

    public void run() {
        if (owner.checkDialogVisible()) {
            Log.log("What if order processed with error:" + order + " msg:" + info);
            owner.getDialog().getQuantityPanel().refresh();
            owner.getDialog().getCommissionPanel().refresh();
            // With no order, the what-if error text is shown, filled with the preview's status, or
            // with an empty string when there is no preview.
            if (order == null) {
                owner.getDialog().showMessage(TagLabels.WHAT_IF_ERROR.format(new String[] {"" + ((info == null) ? "" : info.getStatus().toString())}));
                return;
            }
            // With an order, the supplied message is shown, or the generic failure text when the
            // message is null.
            if (message != null) {
                owner.getDialog().showMessage(message.getText());
            }
            else {
                owner.getDialog().showMessage(TagLabels.WHAT_IF_FAILED.getText());
            }
        }
    }
}
