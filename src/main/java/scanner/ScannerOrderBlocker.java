package scanner;

import java.awt.Component;

import jbasket.OrderActionHandler;

import jclient.OrderContext;
import jclient.TradingClient;

import pelbetec.CreateOrderAction;
import pelbetec.selection.FieldSelection;

import ji18n.Language;

import jutils.Log;

import trader.order.OrderManager;
import trader.tab.TabManager;

/**
 * Order handler for the scanner page that refuses every order creation and order wizard action.
 * Each override only logs a warning, and createOrderFor also shows a message to the user, so the
 * base handler never acts on these calls.
 */
class ScannerOrderBlocker
extends OrderActionHandler {
    final ScannerPage2 page;

    ScannerOrderBlocker(ScannerPage2 scannerPage, TradingClient client, OrderManager trader, TabManager tabManager) {
        super(client, trader, tabManager);
        this.page = scannerPage;
    }

    @Override
    public void createOrder(CreateOrderAction createOrderAction, FieldSelection[] selectedFields) {
        Log.warning("Order creation is not allowed from the scanner page");
    }

    @Override
    public void createOrderFor(OrderContext orderContext) {
        Log.showMessage(this.page.getRootComponent(), Language.getText("NoScannerPageOrders"));
        Log.warning("Order creation is not allowed from the scanner page");
    }

    @Override
    public void openOrderWizard(FieldSelection[] selectedFields, Component component) {
        Log.warning("The Order Wizard is not allowed on the scanner page");
    }

    @Override
    public void openOrderWizardAt(FieldSelection[] selectedFields, Component component) {
        Log.warning("The Order Wizard is not allowed on the scanner page");
    }

    @Override
    public void onCloseOrderWizard(Component component) {
        Log.warning("The Order Wizard is not allowed on the scanner page");
    }
}
