/*
 * Implements ConfirmContext by forwarding each call to a GeneralOrderConfirm dialog, which also
 * serves as the window. The panel getters go through the dialog's static accessors, and the
 * mapping goes by the accessor names: commission to buttons, quantity to action, radio to fees.
 */
package trader.order.confirm;

import java.awt.Window;

import jclient.FixOrder;

import jfix.OrderPreviewResult;

class ConfirmContextAdapter implements ConfirmContext {
    final GeneralOrderConfirm owner;
    
    ConfirmContextAdapter(GeneralOrderConfirm son) {
        owner = son;
    }

    @Override
    public OrderConfirmPanelBase getCommissionPanel() {
        return GeneralOrderConfirm.getButtonsPanel(owner);
    }

    @Override
    public OrderConfirmPanelBase getSummaryPanel() {
        return GeneralOrderConfirm.getSummaryPanel(owner);
    }

    @Override
    public OrderConfirmPanelBase getQuantityPanel() {
        return GeneralOrderConfirm.getActionPanel(owner);
    }

    @Override
    public FixOrder getAccount() {
        return owner.getAccount();
    }

    @Override
    public Window getWindow() {
        return owner;
    }

    @Override
    public OrderConfirmPanelBase getRadioPanel() {
        return GeneralOrderConfirm.getFeesPanel(owner);
    }

    @Override
    public OrderPreviewResult getOrder() {
        return owner.getPreviewResult();
    }

    @Override
    public void showMessage(String text) {
        owner.showMessage(text);
    }

    @Override
    public boolean isShowing() {
        return owner.isShowing();
    }

    @Override
    public boolean isReadOnly() {
        // Fixed to false, so contexts from this adapter are never read-only.
        return false;
    }
}
