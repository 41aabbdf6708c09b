package jclient;

/**
 * Works out where a pegged-to-midpoint limit order stands: its limit against the contract's bid,
 * ask and midpoint, and the price it would go out at (the midpoint, capped by the limit).
 */
public class VolOrderPricer {

    public String calculate(FixOrder order) {
        MarketData data = order.getContext().marketData();
        double bid = data.bid();
        double ask = data.ask();
        double limit = order.getPrice();
        if (bid == Double.MAX_VALUE || ask == Double.MAX_VALUE) {
            return "limit " + limit + ", no bid/ask";
        }
        double mid = (bid + ask) / 2;
        double price = order.isBuy() ? Math.min(mid, limit) : Math.max(mid, limit);
        return "limit " + limit + " bid " + bid + " ask " + ask + " mid " + mid + " -> price " + price;
    }
}
