package jclient;

/**
 * One side (bid or ask) of a dealer quote, as the quote shows it: price, yield and spread.
 */
public class QuoteSide {
    private String price = "";
    private String yield = "";
    private String spread = "";

    public String getPrice() {
        return price;
    }

    public String getYield() {
        return yield;
    }

    public String getSpread() {
        return spread;
    }

    public void set(String price, String yield, String spread) {
        this.price = price == null ? "" : price;
        this.yield = yield == null ? "" : yield;
        this.spread = spread == null ? "" : spread;
    }
}
