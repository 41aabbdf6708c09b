package trader.order.confirm;

class OrderMessageTask implements Runnable {

    final String message;
    final OrderConfirmController owner;

    OrderMessageTask(final OrderConfirmController owner, final String message) {
        this.owner = owner;
        this.message = message;
    }

    /**
     * Shows the server's text in the dialog; does nothing once the dialog is hidden.
     */
    public void run() {
        if (owner.checkDialogVisible()) {
            owner.getDialog().showMessage(message);
        }
    }
}
