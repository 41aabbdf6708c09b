/*
 * Wraps an OrderEventHandler and, after passing each order to it, may attach child orders from the
 * OrderDefault's attached data. Nothing is attached until setOrderDefault has set a non-null
 * default. After a successful attach, a HotkeyAction delegate has its command fired.
 */
package trader.order;

import feature.configure.order.attached.AttachedOrders;

import jclient.FixOrder;

import belvalio.OrderDefault;

import pelbetec.HotkeyAction;

public class OrderAttachHandler implements Attachable {

    private OrderDefault orderDefault;
    private final OrderEventHandler handler;

    public void setOrderDefault(OrderDefault orderDefault) {
        this.orderDefault = orderDefault;
    }

    @Override
    public boolean isAttached() {
        return isAttachable(handler);
    }

    public OrderAttachHandler(OrderEventHandler delegate) {
        this.handler = delegate;
    }

    public void handle(FixOrder order, PageMode dimmed) {
        boolean flag = OrderEntry.ready;

        // Both quotes are read before the delegate runs, so the validity check below uses their
        // values from before handling.
        PriceInfo lmt = order.getQuote();
        PriceInfo pegged = order.getOtherQuote();

        handler.handle(order, dimmed);

        if (orderDefault != null) {
            // type is 0 when the order type equals the FIX code of OrderType.NONE, else 1.
            int type = syvivio.OrderType.NONE.getFixCode().equals(order.getOrderType()) ? 0 : 1;

            boolean isDefined = type != 0;

            // With OrderEntry.ready false, attaching needs an order with no type, at least one
            // valid quote, and attached orders enabled for the delegate. With ready true, it needs
            // only a set type.
            if (!flag) {
                if (type != 0)
                    return;

                isDefined = PriceInfo.isValid(lmt) || PriceInfo.isValid(pegged);

                if (!isDefined)
                    return;

                isDefined = AttachedOrders.isEnabledFor(handler);
            }

            if (isDefined) {
                ChildCreationInfo context = new ChildCreationInfo();

                // A failed attach ends the call without firing anything.
                boolean success = AttachedOrders.attach(orderDefault.getAttachedData(), order, context, order.getQuote());

                if (!success)
                    return;

                // With ready false, a delegate that is not a HotkeyAction stops here after a
                // successful attach.
                if (!flag) {
                    if (!(handler instanceof HotkeyAction))
                        return;
                }

                ((HotkeyAction) handler).getCommand().fire();
            }
        }
    }

    public static boolean isAttachable(OrderEventHandler delegate) {

        // With ready false, an Attachable delegate answers through its own isAttached and any
        // other delegate gives false. With ready true, the result is just whether it is
        // Attachable.
        boolean check = delegate instanceof Attachable;

        if (!OrderEntry.ready) {
            if (check)
                return ((Attachable) delegate).isAttached();

            check = false;
        }

        return check;
    }

    public boolean isAlgoEligible() {
        return isAttachable(handler);
    }
}
