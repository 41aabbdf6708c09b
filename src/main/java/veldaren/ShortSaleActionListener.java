/*
 * Re-evaluates the enabled state of the controller's dialog whenever an action fires, through
 * ShortSaleDialog.refreshEnabled.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShortSaleActionListener implements ActionListener {
    final ShortSaleController controller;

    ShortSaleActionListener(ShortSaleController controller) {
        this.controller = controller;
    }

    public void actionPerformed(ActionEvent actionevent) {
        ShortSaleDialog.refreshEnabled(controller.dialog);
    }
}
