/*
 * Pairs a contract id with an exchange name as a value: two pairs are equal when both fields
 * match, while comboLeg takes no part in equality or hashing.
 */
package jfix;

/** A contract id with the exchange it is wanted on. */
public class ConidExchangePair {
    private int conid;
    private String exchange;
    private boolean comboLeg;

    /**
     * Leaves conid at 0 and exchange null.
     */
    public ConidExchangePair() {
    }

    public ConidExchangePair(int conid, String exchange) {
        this.conid = conid;
        this.exchange = exchange;
    }

    public ConidExchangePair(jclient.OrderContext context) {
        // A null context throws NullPointerException here.
        this(context.getConId(), context.getExchangeCode());
    }

    public int getConid() {
        return conid;
    }

    public String getExchange() {
        return exchange;
    }

    public String exchange() {
        return exchange;
    }

    public boolean isComboLeg() {
        return comboLeg;
    }

    public void setComboLeg(boolean comboLeg) {
        this.comboLeg = comboLeg;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConidExchangePair)) {
            return false;
        }
        ConidExchangePair p = (ConidExchangePair) o;
        return conid == p.conid && java.util.Objects.equals(exchange, p.exchange);
    }

    @Override
    public int hashCode() {
        // Example: conid 5 with a null exchange hashes to 5 * 31 + 0 = 155.
        return conid * 31 + (exchange == null ? 0 : exchange.hashCode());
    }

    @Override
    public String toString() {
        return conid + "@" + exchange;
    }
}
