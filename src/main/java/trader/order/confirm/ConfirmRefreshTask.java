/*
 * Runnable that refreshes the owner dialog's summary panel, but only while the dialog is showing
 * and actually has a summary panel.
 */
package trader.order.confirm;

class ConfirmRefreshTask implements Runnable {

    final OrderConfirmController owner;

    ConfirmRefreshTask(final OrderConfirmController owner) {
        this.owner = owner;
    }

    public void run() {
        if (owner.getDialog().isShowing() && owner.getDialog().getSummaryPanel() != null) {
            owner.getDialog().getSummaryPanel().refresh();
        }
    }
}
