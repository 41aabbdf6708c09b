/*
 * Identifies a cached combo by four fields and may also carry pricing data, which only the long
 * constructor sets. equals and hashCode look at symbol, exchange, currency and index alone, so a
 * short key finds the same map entry as a key that carries pricing data. No setters exist, so
 * every value is fixed once the constructor returns.
 */
package jalrorio;

import java.util.Objects;

import belvalio.DNUnderlyingInfo;

/**
 * Key of a cached combo definition: symbol, exchange, currency and the index of the combo among
 * those of the symbol. A key can also carry the combo's pricing data (type, ratio, legs, prices),
 * which the click trader and deep book tabs hand on; those values are not part of equality.
 */
public class ComboDataKey {
    private final String symbol;
    private final String exchange;
    private final String currency;
    private final int index;

    /**
     * Stays -1 when the short constructor is used; the other pricing values then keep ratio 1,
     * zero counts and prices, false for scaled, and null info and key string.
     */
    private int comboTypeId = -1;
    private double ratio = 1;
    private int legCount;
    private boolean scaled;
    private double spxPrice;
    private double underlyingSpxPrice;
    private DNUnderlyingInfo underlyingInfo;
    private String comboKeyStr;

    public ComboDataKey(String symbol, String exchange, String currency, int index) {
        this.symbol = symbol;
        this.exchange = exchange;
        this.currency = currency;
        this.index = index;
    }

    public ComboDataKey(String symbol, String exchange, String currency, int index, String comboKeyStr,
            int comboTypeId, double ratio, int legCount, boolean scaled, double spxPrice,
            double underlyingSpxPrice, DNUnderlyingInfo underlyingInfo) {
        // Chains to the short constructor so both constructors set the identity fields the same
        // way.
        this(symbol, exchange, currency, index);
        this.comboKeyStr = comboKeyStr;
        this.comboTypeId = comboTypeId;
        this.ratio = ratio;
        this.legCount = legCount;
        this.scaled = scaled;
        this.spxPrice = spxPrice;
        this.underlyingSpxPrice = underlyingSpxPrice;
        this.underlyingInfo = underlyingInfo;
    }

    public String getSymbol() { return symbol; }
    public String getExchange() { return exchange; }
    public String getCurrency() { return currency; }
    public int getIndex() { return index; }
    public int getComboTypeId() { return comboTypeId; }
    public double getRatio() { return ratio; }
    public int getLegCount() { return legCount; }
    public boolean isScaled() { return scaled; }
    public double getSpxPrice() { return spxPrice; }
    public double getUnderlyingSpxPrice() { return underlyingSpxPrice; }
    public DNUnderlyingInfo getUnderlyingInfo() { return underlyingInfo; }
    public String getComboKeyStr() { return comboKeyStr; }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ComboDataKey)) {
            return false;
        }
        ComboDataKey k = (ComboDataKey) o;
        // Objects.equals lets a null symbol, exchange or currency match only null; the int index
        // is compared first as the cheap test.
        return index == k.index && Objects.equals(symbol, k.symbol) && Objects.equals(exchange, k.exchange)
                && Objects.equals(currency, k.currency);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal keys always share a hash code.
        return Objects.hash(symbol, exchange, currency, index);
    }

    @Override
    public String toString() {
        // Gives for example XYZ:EX:USD#2, followed by " 1001_1;1002_-2" when a combo key string is
        // present.
        return symbol + ":" + exchange + ":" + currency + "#" + index
                + (comboKeyStr != null ? " " + comboKeyStr : "");
    }
}
