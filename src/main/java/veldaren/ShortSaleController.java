package veldaren;

import javax.swing.JPanel;

/**
 * A part of the short-sale dialog whose controls re-check whether the dialog can be confirmed.
 */
abstract class ShortSaleController extends JPanel {
    private static final long serialVersionUID = 1L;

    final ShortSaleDialog dialog;

    ShortSaleController(ShortSaleDialog dialog) {
        this.dialog = dialog;
    }
}
