/*
 * Runnable queued when a what-if request is rejected. While the dialog is visible, it refreshes
 * the quantity and commission panels, then shows the localized text that
 * LocalizedMessages.forReason gives for the rejection reason.
 */
package trader.order.confirm;

import feature.messages.LocalizedMessages;

import jexec.OrderRejection;

import ji18n.messages.LocalizedMessage;

class OrderRejectedTask implements Runnable {

    final OrderRejection reason;
    final OrderConfirmController owner;

    OrderRejectedTask(final OrderConfirmController owner, final OrderRejection reason) {
        this.owner = owner;
        this.reason = reason;
    }

    public void run() {
        if (owner.checkDialogVisible()) {
            owner.getDialog().getQuantityPanel().refresh();
            owner.getDialog().getCommissionPanel().refresh();
            final LocalizedMessage message = LocalizedMessages.forReason(reason.getReason());
            owner.getDialog().showMessage(message.getText());
        }
    }
}
