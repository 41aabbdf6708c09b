package trader.common.order;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Who is told when an order ticket appears in a blotter panel.
 */
public final class OrderListeners {

    /** Told of each ticket added to a panel. */
    public interface TicketListener {
        void onTicketAdded(Component panel);
    }

    private static final List<TicketListener> listeners = new CopyOnWriteArrayList<TicketListener>();

    private OrderListeners() {
    }

    public static void addListener(TicketListener listener) {
        listeners.add(listener);
    }

    public static void onTicketAdded(Component panel) {
        for (TicketListener listener : listeners)
            listener.onTicketAdded(panel);
    }
}
