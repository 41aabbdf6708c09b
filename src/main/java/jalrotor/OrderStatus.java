package jalrotor;

/**
 * Status of an order as the account window shows it: the status text and the filled and
 * remaining quantities.
 */
public class OrderStatus {
    private final int orderId;
    private final String status;
    private final double filled;
    private final double remaining;

    public OrderStatus(int orderId, String status, double filled, double remaining) {
        this.orderId = orderId;
        this.status = status;
        this.filled = filled;
        this.remaining = remaining;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public double getFilled() {
        return filled;
    }

    public double getRemaining() {
        return remaining;
    }

    public String toString() {
        return orderId + " " + status + " " + filled + "/" + (filled + remaining);
    }
}
