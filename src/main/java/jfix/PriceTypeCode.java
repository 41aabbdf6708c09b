package jfix;

/** How a price is given: per unit, percent or yield; orders and order type lists carry its code. */
public final class PriceTypeCode {
    public static final char PER_UNIT = 'U';
    public static final char PERCENT = 'P';
    public static final char YIELD = 'Y';

    /** The names the order panels offer, in the order of the codes above. */
    public static final String[] NAMES = { "PER_UNIT", "PERCENT", "YIELD" };

    private PriceTypeCode() {
    }

    public static char fromString(String s) {
        if (s == null) {
            return PER_UNIT;
        }
        String t = s.trim().toUpperCase();
        if (t.startsWith("PERC") || t.equals("%")) {
            return PERCENT;
        }
        if (t.startsWith("YIELD")) {
            return YIELD;
        }
        return PER_UNIT;
    }
}
