package lannovio;

import javax.swing.JFrame;

import trader.order.OrderEventHandler;

/**
 * The window showing a depth book: its frame, and the wrapper its orders' callbacks go through.
 */
public interface BookWindow {
    /** Wraps the callback of an order sent from the window. */
    interface OrderWrapper {
        OrderEventHandler wrap(OrderEventHandler handler);
    }

    JFrame getFrame();

    OrderWrapper getOrderWrapper();

    /** Redraws the share-lending columns after their display type changed. */
    void refreshSlbDisplay();

    /** Keeps what the window was opened or reused for. */
    void attach(jclient.BookInfo info);
}
