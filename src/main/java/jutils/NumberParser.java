package jutils;

/**
 * Reads a number typed by the user (thousands separators allowed); Log.UNSET_DOUBLE if none.
 */
public final class NumberParser {

    private NumberParser() {
    }

    public static double parse(String text) {
        return Log.parseDouble(text == null ? "" : text.replace(",", ""));
    }
}
