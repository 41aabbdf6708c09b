package jclient;

/**
 * A quote that answers a request for quote: the price and size offered for the contract.
 */
public class RfqQuote {
    private final int rfqId;
    private final double price;
    private final int size;

    public RfqQuote(int rfqId, double price, int size) {
        this.rfqId = rfqId;
        this.price = price;
        this.size = size;
    }

    public int getRfqId() {
        return rfqId;
    }

    public double getPrice() {
        return price;
    }

    public int getSize() {
        return size;
    }

    public String toString() {
        return "RFQ " + rfqId + ": " + size + " @ " + price;
    }
}
