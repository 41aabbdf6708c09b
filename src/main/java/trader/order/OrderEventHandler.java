package trader.order;

import jclient.FixOrder;

/**
 * The constants are built once at interface initialisation and shared by every user.
 */
public interface OrderEventHandler {

    OrderEventHandler DEFAULT_HANDLER = new IgnoreOrderHandler();
    OrderEventHandler SECOND_HANDLER = new ReleaseOrderHandler();
    OrderEventHandler THIRD_HANDLER = new AcceptOrderHandler();

    PageMode FIRST_PAGE_MODE = new FirstPageMode();
    PageMode SECOND_PAGE_MODE = new SecondPageMode();
    PageMode THIRD_PAGE_MODE = new ThirdPageMode();

    /** A page mode is a sink: handlers written for sinks get the order through it. */
    default void handle(FixOrder order, PageMode pageMode) {
        handle(order, (OrderSink) pageMode);
    }

    default void handle(FixOrder order, OrderSink sink) {
    }
}
