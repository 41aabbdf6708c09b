package jccp;

/**
 * One depth-book change of a deep market data message: the operation (0 insert, 1 update,
 * 2 delete), the side ('1' bid, '2' ask), the book position (-1 for the user's own book), the
 * market maker, and the price and size (null when unchanged).
 */
public class MarketOrder {
    public static final int INSERT = 0;
    public static final int UPDATE = 1;
    public static final int DELETE = 2;

    private int operation;
    private char side;
    private int position;
    private String marketMaker;
    private OrderPrice price;
    private OrderPrice size;

    public MarketOrder(int operation, char side, int position, String marketMaker, OrderPrice price, OrderPrice size) {
        this.operation = operation;
        this.side = side;
        this.position = position;
        this.marketMaker = marketMaker;
        this.price = price;
        this.size = size;
    }

    /**
     * Rewrites the change as the merge decided: its operation, position, absolute size, and
     * absolute price (given as a price, kept in ticks of {@code tickSize}).
     */
    public void update(int operation, int position, int size, double price, double tickSize) {
        this.operation = operation;
        this.position = position;
        this.size = new OrderPrice(OrderPrice.MODE_ABSOLUTE, size);
        this.price = new OrderPrice(OrderPrice.MODE_ABSOLUTE, (int) Math.round(tickSize > 0 ? price / tickSize : price));
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getOperation() {
        return operation;
    }

    public char getSide() {
        return side;
    }

    /** The side as its character code ('1' is 49). */
    public int getOrderSide() {
        return side;
    }

    public int getPosition() {
        return position;
    }

    public String getMarketMaker() {
        return marketMaker;
    }

    public OrderPrice getPrice() {
        return price;
    }

    public OrderPrice getSize() {
        return size;
    }

    public String toString() {
        return "op=" + operation + " side=" + side + " pos=" + position + " mm=" + marketMaker + " px=" + price + " sz=" + size;
    }
}
