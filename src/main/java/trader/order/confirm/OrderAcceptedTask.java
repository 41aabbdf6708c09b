/*
 * Runnable queued after a what-if order is accepted. While the dialog is showing, it refreshes the
 * quantity and commission panels so they read the newly stored preview.
 */
package trader.order.confirm;

class OrderAcceptedTask implements Runnable {

    final OrderConfirmController owner;

    OrderAcceptedTask(final OrderConfirmController owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.getDialog().isShowing()) {
            owner.getDialog().getQuantityPanel().refresh();
            owner.getDialog().getCommissionPanel().refresh();
        }
    }
}
