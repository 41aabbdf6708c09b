package ixnorel;

/**
 * A level of a depth book sent to API clients: price, size and market maker.
 */
public class BookLevel {
    private final double price;
    private final int size;
    private final String marketMaker;

    public BookLevel(double price, int size, String marketMaker) {
        this.price = price;
        this.size = size;
        this.marketMaker = marketMaker;
    }

    public double getPrice() { return price; }

    public int getSize() { return size; }

    public String getMarketMaker() { return marketMaker; }
}
