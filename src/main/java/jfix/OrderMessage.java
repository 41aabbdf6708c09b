/*
 * Wraps a received order report by copying its type and fields, then reads order values from them
 * by tag. Missing or non-numeric numbers read as 0.
 */
package jfix;

/** An order report from the server (execution report, type '8'). */
public class OrderMessage extends FixMessage implements OrderBase {
    public OrderMessage(FixMessage message) {
        super(message.getType());
        getFields().putAll(message.getFields());
    }

    public String getOrderId() { return get(11); }
    public int getQuantity() { return getInt(38); }
    public int getFilled() { return getInt(14); }
    public double getPrice() { return getDouble(44); }
    public double getAvgPrice() { return getDouble(6); }

    public FixOrderState getState() {
        String s = get(39);
        // An absent or empty tag 39 and any unknown status code both map to A.
        return s == null || s.length() == 0 ? FixOrderState.A : FixOrderState.fromCode(s.charAt(0));
    }
}
