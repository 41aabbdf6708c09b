/*
 * Adapts an OrderActionDialog to ConfirmContext by passing each query on to the dialog's static
 * accessors or to the dialog itself. It keeps no state besides the dialog reference.
 */
package trader.order.confirm;

import java.awt.Window;

import javax.swing.JOptionPane;

import jclient.FixOrder;

import jfix.OrderPreviewResult;

/**
 * Exposes an OrderActionDialog as a ConfirmContext: the order summary, the position summary (in
 * the commission and quantity roles) and the side choice panel.
 */
class ActionDialogContext implements ConfirmContext {
    final OrderActionDialog owner;

    ActionDialogContext(OrderActionDialog son) {
        owner = son;
    }

    @Override
    public OrderPreviewResult getOrder() {
        return OrderActionDialog.previewOf(owner);
    }

    @Override
    public OrderConfirmPanelBase getCommissionPanel() {
        // The commission and quantity roles both read detailsPanelOf(owner), so both are served by
        // the dialog's details panel.
        return OrderActionDialog.detailsPanelOf(owner);
    }

    @Override
    public OrderConfirmPanelBase getSummaryPanel() {
        return OrderActionDialog.summaryPanelOf(owner);
    }

    @Override
    public OrderConfirmPanelBase getQuantityPanel() {
        return OrderActionDialog.detailsPanelOf(owner);
    }

    @Override
    public OrderConfirmPanelBase getRadioPanel() {
        return OrderActionDialog.optionPanelOf(owner);
    }

    @Override
    public FixOrder getAccount() {
        // The account role is answered by the dialog's own order.
        return owner.getOrder();
    }

    @Override
    public Window getWindow() {
        return owner;
    }

    @Override
    public void showMessage(String text) {
        // JOptionPane.showMessageDialog is modal, so this call blocks until the user dismisses the
        // message, which is placed over the dialog.
        JOptionPane.showMessageDialog(owner, text);
    }

    @Override
    public boolean isShowing() {
        return owner.isShowing();
    }

    @Override
    public boolean isReadOnly() {
        // Always editable.
        return false;
    }
}
