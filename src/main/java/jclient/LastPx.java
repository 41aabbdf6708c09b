package jclient;

import jclient.record.ChangeMode;
import jmarketrules.MarketRules;

/**
 * <h3>Description:</h3>
 * The last price of a contract against its prior close and today's open, as the change columns
 * show it: texts such as "+0.30" or "-1.25%", empty while a price is missing.
 */
public class LastPx {
    private final double last;
    private final double close;
    private final double open;
    private final MarketRules rules;

    public LastPx(double last, double close, double open, MarketRules rules) {
        this.last = last;
        this.close = close;
        this.open = open;
        this.rules = rules == null ? MarketRules.DEFAULT : rules;
    }

    public String getClose() {
        return close == Double.MAX_VALUE ? "" : rules.formatPrice(close);
    }

    public double getCloseAsDouble() {
        return close;
    }

    /** The change of the last price from the prior close. */
    public String getChange(ChangeMode mode) {
        return change(close, mode);
    }

    /** The change of the last price from today's open. */
    public String getChangeSinceOpen(ChangeMode mode) {
        return change(open, mode);
    }

    /** The signed change from the base, Double.MAX_VALUE when a price is missing. */
    double changeFrom(double base) {
        if (last == Double.MAX_VALUE || base == Double.MAX_VALUE || base == 0) {
            return Double.MAX_VALUE;
        }
        return last - base;
    }

    double getChangeValue() {
        return changeFrom(close);
    }

    double getChangeSinceOpenValue() {
        return changeFrom(open);
    }

    private String change(double base, ChangeMode mode) {
        double diff = changeFrom(base);
        if (diff == Double.MAX_VALUE) {
            return "";
        }
        String sign = diff > 0 ? "+" : "";
        if (mode == ChangeMode.PERCENT) {
            return sign + String.format(java.util.Locale.US, "%.2f%%", diff / base * 100);
        }
        return sign + rules.formatPrice(diff);
    }
}
