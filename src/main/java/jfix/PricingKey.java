/*
 * Value key for a combo price request: six immutable fields, with equals and hashCode over all of
 * them, so requests with the same combo key and parameters land on the same map entry; toString
 * gives only the combo key.
 */
package jfix;

/** Identifies a combo price request: the combo key and its pricing parameters. */
public class PricingKey {
    private final String comboKey;
    private final boolean scaled;
    private final double cash;
    private final double profit;
    private final double underlyingPrice;
    private final double factor;

    public PricingKey(String comboKey, boolean scaled, double cash, double profit, double underlyingPrice, double factor) {
        this.comboKey = comboKey;
        this.scaled = scaled;
        this.cash = cash;
        this.profit = profit;
        this.underlyingPrice = underlyingPrice;
        this.factor = factor;
    }

    public String getComboKey() { return comboKey; }
    public boolean isScaled() { return scaled; }
    public double getCash() { return cash; }
    public double getProfit() { return profit; }
    public double getUnderlyingPrice() { return underlyingPrice; }
    public double getFactor() { return factor; }
    /** The underlying's price the combo is priced against. */
    public double getUnderlyingSpxPrice() { return underlyingPrice; }

    /** The combo key text. */
    @Override
    public String toString() { return comboKey; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PricingKey)) {
            return false;
        }
        PricingKey k = (PricingKey) o;
        // The doubles are compared with == and no tolerance, so cash 1.0 and 1.0000001 make two
        // different keys; the combo key may be null on both sides and still match.
        return java.util.Objects.equals(comboKey, k.comboKey) && scaled == k.scaled && cash == k.cash
                && profit == k.profit && underlyingPrice == k.underlyingPrice && factor == k.factor;
    }

    @Override
    public int hashCode() {
        // Uses all six fields, in step with equals; Objects.hash boxes the doubles and the
        // boolean.
        return java.util.Objects.hash(comboKey, scaled, cash, profit, underlyingPrice, factor);
    }
}
