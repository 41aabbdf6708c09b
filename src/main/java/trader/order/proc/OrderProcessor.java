package trader.order.proc;

import jclient.FixOrder;
import jclient.TradingClient;

import trader.order.OrderEntry;

/**
 * Handles one order of an order entry batch: the order is transmitted to the server.
 */
public class OrderProcessor {

    public OrderProcessor() {
    }

    public void process(OrderEntry owner, FixOrder order) {
        TradingClient.current().getTransmitter().transmit(order);
    }
}
