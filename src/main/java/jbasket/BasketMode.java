package jbasket;

/**
 * How a basket page works: as a standard basket, or as an index trader basket (the basket follows
 * an index and its sizes are scaled from it).
 */
public final class BasketMode {
    private static final BasketMode STANDARD = new BasketMode(false);
    private static final BasketMode INDEX_TRADER = new BasketMode(true);

    private final boolean indexTrader;

    private BasketMode(boolean indexTrader) {
        this.indexTrader = indexTrader;
    }

    public static BasketMode standard() {
        return STANDARD;
    }

    public static BasketMode indexTrader() {
        return INDEX_TRADER;
    }

    public boolean isIndexTrader() {
        return indexTrader;
    }

    public String toString() {
        return indexTrader ? "index trader" : "standard";
    }
}
