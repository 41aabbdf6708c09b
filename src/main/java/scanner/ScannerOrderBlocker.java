package scanner;

import java.awt.Component;

import jbasket.OrderActionHandler;

import jclient.OrderContext;
import jclient.TradingClient;

import pelbetec.CreateOrderAction;
import pelbetec.selection.AccountInfo;

import ji18n.Language;

import jutils.Log;

import trader.order.OrderOriginID;
import trader.tab.TabPage;

/**
 * Order handler for the scanner page that refuses every order creation and order wizard action.
 * Each override only logs a warning, and createOrderForContract also shows a message to the user, so the
 * base handler never acts on these calls.
 */
class ScannerOrderBlocker
extends OrderActionHandler {
    final ScannerPage2 page;

    ScannerOrderBlocker(ScannerPage2 scannerPage, TradingClient client, OrderOriginID origin, TabPage tabPage) {
        super(client, origin, tabPage);
        this.page = scannerPage;
    }

    @Override
    public void createOrder(CreateOrderAction createOrderAction, AccountInfo[] selectedFields) {
        Log.warning("Order creation is not allowed from the scanner page");
    }

    @Override
    public void createOrderForContract(OrderContext orderContext) {
        Log.showMessage(this.page.getComponent(), Language.getText("NoScannerPageOrders"));
        Log.warning("Order creation is not allowed from the scanner page");
    }

    @Override
    public void onSelectionWithComponent(AccountInfo[] selectedFields, Component component) {
        Log.warning("The Order Wizard is not allowed on the scanner page");
    }

    @Override
    public void onAlternateSelectionWithComponent(AccountInfo[] selectedFields, Component component) {
        Log.warning("The Order Wizard is not allowed on the scanner page");
    }

    @Override
    public void onCloseOrderWizard(Component component) {
        Log.warning("The Order Wizard is not allowed on the scanner page");
    }
}
