package lannovio;

/**
 * A depth book: its ask and bid sides, and whether it must be reloaded from scratch.
 */
public class OrderBook {
    private final String name;
    private final ShortRowContainer asks;
    private final ShortRowContainer bids;
    private boolean needsReload = true;

    public OrderBook(String name) {
        this.name = name;
        this.asks = new ShortRowContainer(name + " asks");
        this.bids = new ShortRowContainer(name + " bids");
    }

    public String getName() {
        return name;
    }

    public ShortRowContainer getAsks() {
        return asks;
    }

    public ShortRowContainer getBids() {
        return bids;
    }

    /** True until the book was cleared for a fresh load. */
    public synchronized boolean needsReload() {
        return needsReload;
    }

    public synchronized void clear() {
        asks.clear();
        bids.clear();
        needsReload = false;
    }

    public synchronized void copyFrom(OrderBook other) {
        asks.copyFrom(other.asks);
        bids.copyFrom(other.bids);
    }
}
