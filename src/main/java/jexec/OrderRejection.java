package jexec;

import java.util.HashMap;
import java.util.Map;

import jclient.FixOrder;
import jfix.FixMessage;

/**
 * The server's report that an order was rejected or answered (modify, cancel, fill request): the
 * order it concerns, the reason, and the order's sizes and price at that time.  Built either from
 * the order itself or from the server's FIX message (tag=value fields: 11 order id, 17 exec id,
 * 55 symbol, 44 price, 38 total size, 14 executed size, 151 leaves size, 58 reason).
 */
public class OrderRejection {
    private static long nextSessionId = 1;

    private final FixOrder order;
    private final Session session;
    private final long orderId;
    private final String execId;
    private final String symbol;
    private final String reason;
    private final double price;
    private final int totalSize;
    private final int executedSize;
    private final int leavesSize;
    private String requestId;
    private int comboId;
    private Object comboLegs;
    private final String cqPath;
    private final char side;
    private int conid;

    public OrderRejection(FixOrder order) {
        this.order = order;
        this.session = newSession();
        this.orderId = order.getOrderId();
        this.execId = "";
        this.symbol = order.getSymbol();
        this.reason = "";
        this.price = order.getPrice();
        this.totalSize = order.getTotalSize();
        this.executedSize = order.getFilledSize();
        this.leavesSize = order.getOpenQuantity();
        this.cqPath = String.valueOf(order.getContractId());
        this.side = order.getSide();
    }

    public OrderRejection(FixMessage message) {
        Map fields = parse(String.valueOf(message));
        this.order = null;
        this.session = newSession();
        this.orderId = (long) number(fields, "11");
        this.execId = text(fields, "17");
        this.symbol = text(fields, "55");
        this.reason = text(fields, "58");
        this.price = number(fields, "44");
        this.totalSize = (int) number(fields, "38");
        this.executedSize = (int) number(fields, "14");
        this.leavesSize = (int) number(fields, "151");
        this.cqPath = text(fields, "48");
        this.side = text(fields, "54").length() > 0 ? text(fields, "54").charAt(0) : ' ';
    }

    private static synchronized Session newSession() {
        return new Session(nextSessionId++);
    }

    /** Splits "tag=value" fields separated by SOH or '|'. */
    private static Map parse(String text) {
        Map fields = new HashMap();
        String[] parts = text.split("[\u0001|]");
        for (int i = 0; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq > 0) {
                fields.put(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim());
            }
        }
        return fields;
    }

    private static String text(Map fields, String tag) {
        Object v = fields.get(tag);
        return v == null ? "" : v.toString();
    }

    private static double number(Map fields, String tag) {
        try {
            return Double.parseDouble(text(fields, tag));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public FixOrder getOrder() {
        return order;
    }

    /** The key of the rejected order: its order id. */
    public Key getOrderKey() {
        return new Key(orderId);
    }

    /** The key reports on the same order share. */
    public Key getKey() {
        return getOrderKey();
    }

    /** Later reports have higher sequence numbers. */
    public long getSequence() {
        return session.getId();
    }

    /** The contract path of the order's contract (its conid). */
    public String getCqPath() {
        return cqPath;
    }

    public int getConid() {
        return conid;
    }

    public void setConid(int conid) {
        this.conid = conid;
    }

    /** The order's FIX side ('1' buy). */
    public char getSide() {
        return side;
    }

    /** A report built from the order itself knows the order's quantity. */
    public boolean hasOrderQuantity() {
        return order != null;
    }

    public int getFilledQuantity() {
        return executedSize;
    }

    public Session getSession() {
        return session;
    }

    public long getSessionId() {
        return session.getId();
    }

    public String getExecId() {
        return execId;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getReason() {
        return reason;
    }

    /** The reason as a message to show the user. */
    public ji18n.messages.LocalizedMessage getRejectMessage() {
        return new ji18n.messages.LocalizedMessage(null, reason);
    }

    public double getPrice() {
        return price;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public int getExecutedSize() {
        return executedSize;
    }

    public int getLeavesSize() {
        return leavesSize;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getComboId() {
        return comboId;
    }

    public Object getComboLegs() {
        return comboLegs;
    }

    public void setCombo(int comboId, Object legs) {
        this.comboId = comboId;
        this.comboLegs = legs;
    }

    public String toString() {
        return "Rejection[" + orderId + " " + symbol + " " + reason + "]";
    }

    /** An order's key, equal for equal order ids. */
    public static class Key {
        private final long id;

        Key(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }

        public boolean equals(Object o) {
            return o instanceof Key && ((Key) o).id == id;
        }

        public int hashCode() {
            return (int) (id ^ (id >>> 32));
        }

        public String toString() {
            return String.valueOf(id);
        }
    }

    /** The session (one rejection exchange with the server) a rejection belongs to. */
    public static class Session {
        private final long id;

        Session(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }
    }
}
