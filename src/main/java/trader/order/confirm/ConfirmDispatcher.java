/*
 * Holds the component, both orders, the preview result and the callback in final fields from
 * construction. Nothing opens until execute runs, so the confirmation appears only when the
 * deferred action is carried out.
 */
package trader.order.confirm;

import java.awt.Component;

import feature.selector.menu.DialogCallback;
import feature.xmlalgo.DeferredAction;

import jclient.FixOrder;

import jfix.OrderPreviewResult;

/*
 * Opens the general order confirmation with the stored arguments once it is executed.
 */
class ConfirmDispatcher implements DeferredAction {
    
    final Component component;
    final FixOrder account;
    final FixOrder secondaryAccount;
    final OrderPreviewResult order;
    final DialogCallback menu;
    
    ConfirmDispatcher(Component _component, FixOrder _account, FixOrder _secondaryAccount, OrderPreviewResult _order, DialogCallback _menu) {
        component = _component;
        account = _account;
        secondaryAccount = _secondaryAccount;
        order = _order;
        menu = _menu;
    }

    /**
     * Passes the stored values unchanged, in constructor order, to GeneralOrderConfirm.runConfirm.
     */
    public void execute() {
        GeneralOrderConfirm.runConfirm(component, account, secondaryAccount, order, menu);
    }
}
