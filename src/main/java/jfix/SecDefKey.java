/*
 * A security definition request that also serves as a lookup key: it keeps its own copy of symbol
 * and exchange, and equals and hashCode use only these two.
 */
package jfix;

/** Symbol and exchange that identify a security definition lookup; equal keys are one request. */
public class SecDefKey extends SecDefRequest {
    private final String symbol;
    private final String exchange;

    protected SecDefKey(String symbol, String exchange) {
        this.symbol = symbol;
        this.exchange = exchange;
        // Also stored through the superclass setters, so the inherited writeBody sends them in
        // tags 55 and 207.
        setSymbol(symbol);
        setExchange(exchange);
    }

    public static SecDefKey of(String symbol, String exchange) {
        return new SecDefKey(symbol, exchange);
    }

    public String getSymbol() {
        return symbol;
    }

    public String getExchange() {
        return exchange;
    }

    @Override
    public boolean equals(Object o) {
        // The request id is not compared, so two keys for "XYZ" on "EX" are equal though each took
        // its own id from RequestIds.
        if (!(o instanceof SecDefKey)) {
            return false;
        }
        SecDefKey k = (SecDefKey) o;
        return java.util.Objects.equals(symbol, k.symbol) && java.util.Objects.equals(exchange, k.exchange);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(symbol, exchange);
    }

    @Override
    public String toString() {
        return symbol + "@" + exchange;
    }
}
