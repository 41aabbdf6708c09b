/*
 * Gives confirmation panels access to the preview result, the order, the hosting window and the
 * neighbouring panels, and lets them show a message.
 */
package trader.order.confirm;

import java.awt.Window;

import jclient.FixOrder;

import jfix.OrderPreviewResult;

public interface ConfirmContext {

    OrderPreviewResult getOrder();
    
    OrderConfirmPanelBase getCommissionPanel();
    
    OrderConfirmPanelBase getSummaryPanel();

    OrderConfirmPanelBase getQuantityPanel();
    
    OrderConfirmPanelBase getRadioPanel();

    FixOrder getAccount();

    Window getWindow();
    
    void showMessage(String text);
    
    boolean isShowing();
    
    boolean isReadOnly();
    
}
