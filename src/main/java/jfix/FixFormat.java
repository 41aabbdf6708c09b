package jfix;

/** Formats numbers and text for FIX fields. */
public class FixFormat {
    /** A whole number is written without decimals: 12.0 gives "12", 12.5 gives "12.5". */
    public static String format(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        if (value == Math.rint(value) && Math.abs(value) < 1e15) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    /** Makes text safe for a field value: the separator becomes a space. */
    public static String format(String text) {
        return text == null ? "" : text.replace(FixMessage.SOH, ' ');
    }
}
