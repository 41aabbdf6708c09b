package jclient;

/**
 * A fixed price set for a contract; the prices orders on it derive from take this one instead.
 */
public class PriceOverride {
    private final double price;

    public PriceOverride(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }
}
