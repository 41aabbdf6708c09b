/*
 * Hotkey handler for the penny tab that tags its orders with the PENNY origin. It takes the frame,
 * hotkey manager and column set from the TradingClient singleton, and it takes the page from its
 * owning tab's table.
 */
package renretec;

import java.awt.Component;

import javax.swing.JFrame;

import jclient.FixOrder;
import jclient.OrderContext;
import jclient.TablePageModel;
import jclient.TradingClient;

import jcolumn.Columns;

import pelbetec.CreateOrderAction;
import pelbetec.HotkeyMgr;
import pelbetec.selection.AccountInfo;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderOrigin;

class PennyHotkeyHandler extends HotkeyHandler {

    final RenreTecTab owner;

    PennyHotkeyHandler(RenreTecTab tab) {
        super(TradingClient.getInstance(), OrderOrigin.PENNY);
        owner = tab;
    }

    public void refreshView() {

    }

    public JFrame getFrame() {
        return TradingClient.getInstance().getFrame();
    }

    public HotkeyMgr getHotkeyMgr() {
        return TradingClient.getInstance().getHotkeyMgr();
    }

    public Columns getColumns() {
        // Columns come from the layout of the client's first page, index 0, not from this tab.
        return TradingClient.getInstance().getPageManager().getPage(0).getLayout().getColumns();
    }

    protected TablePageModel getPage() {
        // Goes through RenreTecTab's package-level accessor, because the table field is private.
        return RenreTecTab.tableOf(owner);
    }

    public void selectRowAndScroll(Component comp, boolean b) {

    }

    public void applyToSelection(AccountInfo[] infoList, boolean b) {

    }

    public void createOrder(CreateOrderAction createOrderAction, AccountInfo[] infoList) {

    }

    public void openOrderEditor(FixOrder order) {

    }

    public void createOrderForContract(OrderContext ctx) {

    }

    public void selectFirstContract(AccountInfo[] infoList) {

    }

    public void updatePdContract(FixOrder order) {

    }
}
