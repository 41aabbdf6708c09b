/*
 * Hotkey handling for the deep book window, tying the shared hotkey machinery to one
 * DeepBookController. Frame, columns, hotkey manager, view refresh and order wrapping all come
 * from that controller and its view. Orders created from a selected depth row take their quantity,
 * price and exchange from that row. Orders sent with defaults first receive the window's defaults,
 * or else the contract's.
 */
package lannovio;

import javax.swing.JFrame;

import jclient.OrderCreator;
import jclient.PriceType;
import jclient.OrderContext;

import jcolumn.Columns;

import pelbetec.CreateOrderAction;
import pelbetec.HotkeyException;
import pelbetec.HotkeyMgr;
import pelbetec.selection.AccountInfo;

import belvalio.NamedDefaultKey;

import trader.common.hotkey.CreateOrderCallback;
import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderEventHandler;
import trader.order.OrderOrigin;

public class DeepBookHotkeyHandler extends HotkeyHandler {
    private final DeepBookController owner;

    DeepBookHotkeyHandler(DeepBookController o) {
        super(o.getClient(), OrderOrigin.DEEP_BOOK);
        this.owner = o;
    }

    @Override
    protected OrderEventHandler adjustCallback(OrderEventHandler handler) {
        // Each order callback is wrapped by the view's order wrapper before the base class uses
        // it.
        return owner.getView().getOrderWrapper().wrap(handler);
    }

    @Override
    public JFrame getFrame() {
        return owner.getView().getFrame();
    }

    @Override
    public void refreshView() {
        ((DeepBookFrame) owner.getView()).getTablePanel().refresh();
    }

    /** The page the session shows: the orders the book's strip and clicks stage show there, as the main window's hotkey orders do. */
    @Override
    protected jclient.TablePageModel getPage() {
        return owner.getClient().getActivePage();
    }

    @Override
    public Columns getColumns() {
        return owner.getModel().getColumns();
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        return owner.getHotkeyMgr();
    }

    @Override
    public void sendOrderWithDefaults(
            OrderCreator oc,
            NamedDefaultKey key,
            OrderContext ctx,
            OrderEventHandler callback) {
        // Works on a copy, so applying the defaults never alters the caller's creator.
        // Without window defaults, the user's defaults of the contract apply.
        OrderCreator merged = oc.copy();
        (owner.getOrderDefaults() != null ? owner.getOrderDefaults()
                : ctx.getSettings().getOrderDefaults().find(ctx.getSymbol(), ctx.getSecType())).apply(ctx, merged);
        super.sendOrderWithDefaults(merged, key, ctx, callback);
    }

    @Override
    public void createOrder(CreateOrderAction action, AccountInfo[] acctInfo)
            throws HotkeyException {
        // Only a first selection that is a DepthRowSelection takes the depth-row path; an empty
        // array or any other selection goes to the base handler.
        if (acctInfo.length <= 0 || !(acctInfo[0] instanceof DepthRowSelection)) {
            super.createOrder(action, acctInfo);
        } else {
            DepthRowSelection rowSelection = (DepthRowSelection) acctInfo[0];
            // The action's creator is copied so the changes below stay with this one order.
            OrderCreator oc = action.getOrderCreator().copy();
            oc.setOrigin(OrderOrigin.DEEP_BOOK);

            // A hotkey quantity of 0 is replaced by the row's quantity, so a row showing 300
            // yields an order for 300; any other quantity is kept.
            if (oc.getQuantity() == 0) {
                oc.setQuantity(rowSelection.getQuantity());
            }

            // A depth-price hotkey becomes an absolute-price order at the clicked row's price.
            if (oc.getPriceType() == PriceType.MKT_DEPTH_PRICE) {
                oc.setPriceType(PriceType.ABSOLUTE);
                oc.setPrice(rowSelection.getPrice());
            }
            // With no valid-exchange list the contract's exchange is used. When the list contains
            // SMART the order routes to SMART; otherwise it again uses the contract's exchange.
            if (rowSelection.getContext().getValidExchanges() == null) {
                oc.setExchange(rowSelection.getContext().getExchange());
            } else {
                if (rowSelection.getContext().getValidExchanges().indexOf("SMART") >= 0) {
                    oc.setExchange("SMART");
                } else {
                    oc.setExchange(rowSelection.getContext().getExchange());
                }
            }

            this.sendOrder(oc, rowSelection.getContext(), new CreateOrderCallback(this, action));
        }
    }
}
