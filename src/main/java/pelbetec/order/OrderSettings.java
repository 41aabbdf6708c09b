package pelbetec.order;

/**
 * What the order editor needs to know of the contract kind it edits for: the decimals of its
 * prices.
 */
public class OrderSettings {

    public static final OrderSettings DEFAULT = new OrderSettings(2);

    private final int decimals;

    public OrderSettings(int decimals) {
        this.decimals = decimals;
    }

    public int getDecimals() {
        return this.decimals;
    }
}
