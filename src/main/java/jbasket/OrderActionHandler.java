package jbasket;

import javax.swing.JFrame;

import jclient.TablePageModel;
import jclient.TradingClient;

import jcolumn.Columns;
import jcolumn.Layout;

import pelbetec.HotkeyMgr;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderOriginID;
import trader.tab.TabPage;

/**
 * The hotkey handler of a table page: orders and row actions work on the page's rows, in its
 * window, with its hotkeys and columns.
 */
public class OrderActionHandler extends HotkeyHandler {
    private final TabPage page;

    public OrderActionHandler(TradingClient app, OrderOriginID origin, TabPage page) {
        super(app, origin);
        this.page = page;
    }

    public JFrame getFrame() {
        return page.getFrame();
    }

    public void refreshView() {
        if (getApp() != null) {
            getApp().refreshView();
        }
    }

    public HotkeyMgr getHotkeyMgr() {
        return page.getHotkeyMgr();
    }

    public Columns getColumns() {
        TablePageModel model = page.getModel();
        Layout layout = model == null ? null : model.getLayout();
        return layout == null ? null : layout.getColumns();
    }

    protected TablePageModel getPage() {
        return page.getModel();
    }
}
