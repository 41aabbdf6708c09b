package jfix;

/** How a price is given: per unit, percent or yield. */
public enum PriceTypeCode {
    PER_UNIT, PERCENT, YIELD;

    public static PriceTypeCode fromString(String s) {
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
