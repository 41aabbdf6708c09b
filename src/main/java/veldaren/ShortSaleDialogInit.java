package veldaren;

/**
 * Runs once the short-sale dialog is shown: sets the OK button's state from the panels.
 */
class ShortSaleDialogInit implements Runnable {
    final ShortSaleDialog dialog;

    ShortSaleDialogInit(ShortSaleDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        ShortSaleDialog.refreshEnabled(dialog);
        dialog.getOkButton().requestFocusInWindow();
    }
}
