package jalrotor;

/**
 * The order an order status is about: account, contract, side, quantity and limit price.
 */
public class OrderDetails {
    private final String account;
    private final int conid;
    private final char side;
    private final double quantity;
    private final double price;

    public OrderDetails(String account, int conid, char side, double quantity, double price) {
        this.account = account;
        this.conid = conid;
        this.side = side;
        this.quantity = quantity;
        this.price = price;
    }

    public String getAccount() {
        return account;
    }

    public int getConid() {
        return conid;
    }

    /** FIX side: '1' buy, '2' sell. */
    public char getSide() {
        return side;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }
}
