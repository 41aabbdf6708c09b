/*
 * Key of one position built from account, symbol, security type and exchange; equals and hashCode
 * cover all four, so the key can index positions in hash maps, and toString joins the parts with
 * slashes.
 */
package jfix;

/** Identifies a position: account, symbol, security type and exchange. */
public class PositionKey {
    private final String account;
    private final String symbol;
    private final PositionType2 type;
    private final String exchange;

    public PositionKey(String account, String symbol, PositionType2 type, String exchange) {
        this.account = account;
        this.symbol = symbol;
        this.type = type;
        this.exchange = exchange;
    }

    public String getAccount() { return account; }
    public String getSymbol() { return symbol; }
    public PositionType2 getType() { return type; }
    public String getExchange() { return exchange; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PositionKey)) {
            return false;
        }
        PositionKey k = (PositionKey) o;
        // The type is compared by identity, which works because PositionType2 has a private
        // constructor and exists only as its shared constants; the String parts may be null on
        // both sides and still match.
        return java.util.Objects.equals(account, k.account) && java.util.Objects.equals(symbol, k.symbol)
                && type == k.type && java.util.Objects.equals(exchange, k.exchange);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(account, symbol, type, exchange);
    }

    @Override
    public String toString() {
        // For example "A1/XYZ/STK/EX"; a null part prints as "null".
        return account + "/" + symbol + "/" + type + "/" + exchange;
    }
}
