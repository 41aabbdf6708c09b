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

    private final int operation;
    private final char side;
    private final int position;
    private final String marketMaker;
    private final OrderPrice price;
    private final OrderPrice size;

    public MarketOrder(int operation, char side, int position, String marketMaker, OrderPrice price, OrderPrice size) {
        this.operation = operation;
        this.side = side;
        this.position = position;
        this.marketMaker = marketMaker;
        this.price = price;
        this.size = size;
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
