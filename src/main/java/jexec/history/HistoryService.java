package jexec.history;

import feature.destination.Destination;
import feature.destination.DestinationType;

import jclient.TradingClient;

import jfix.OrderStatusQuery;

/**
 * The order history of the server: asks for the old (filled and cancelled) orders, and tells
 * which destinations' orders a blotter profile sees.
 */
public class HistoryService {
    private final TradingClient client;

    public HistoryService(TradingClient client) {
        this.client = client;
    }

    public void requestOldOrders() {
        client.getFixSession().send(new OrderStatusQuery("", ""));
    }

    /**
     * A profile sees every destination when empty, else the destination of its own name and those
     * in the workgroup or desk of that name.
     */
    public boolean isDestinationVisible(String name, DestinationType type, String profile) {
        if (profile == null || profile.length() == 0 || profile.equals(name))
            return true;
        Destination d = client.getFeatures().getDestinationService().getDirectory().find(name, type);
        return d != null && (profile.equals(d.getWorkgroup()) || profile.equals(d.getDesk()));
    }
}
