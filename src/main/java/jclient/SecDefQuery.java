package jclient;

import jfix.SecDefRequest;

/**
 * <h3>Description:</h3>
 * A security-definition query by contract id or by symbol, exchange and currency.  A query by id
 * is answered by the id lookup; a query by symbol is cacheable: the same query is answered from
 * the processor's cache for a while.  Equal queries are equal keys.
 */
public class SecDefQuery extends SecDefRequest {
    private final int conid;
    private final String symbol;
    private final String exchange;
    private final String currency;

    public SecDefQuery(int conid, String exchange) {
        this.conid = conid;
        this.symbol = "";
        this.exchange = exchange == null ? "" : exchange;
        this.currency = "";
    }

    public SecDefQuery(String symbol, String exchange, String currency) {
        this.conid = 0;
        this.symbol = symbol == null ? "" : symbol.trim().toUpperCase();
        this.exchange = exchange == null ? "" : exchange;
        this.currency = currency == null ? "" : currency;
    }

    public boolean hasConid() {
        return conid > 0;
    }

    public int getConid() {
        return conid;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getExchange() {
        return exchange;
    }

    public String getCurrency() {
        return currency;
    }

    /** Symbol queries are cached; id queries are answered from the id lookup instead. */
    public boolean isCacheable() {
        return !hasConid() && symbol.length() > 0;
    }

    public boolean equals(Object o) {
        if (!(o instanceof SecDefQuery)) {
            return false;
        }
        SecDefQuery q = (SecDefQuery) o;
        return conid == q.conid && symbol.equals(q.symbol) && exchange.equals(q.exchange) && currency.equals(q.currency);
    }

    public int hashCode() {
        return (conid * 31 + symbol.hashCode()) * 31 + exchange.hashCode();
    }

    public String toString() {
        return hasConid() ? "conid " + conid + "@" + exchange : symbol + "@" + exchange + " " + currency;
    }
}
