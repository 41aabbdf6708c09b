package jutils;

/**
 * Comparisons of values given as text.
 */
public final class Comparisons {

    private Comparisons() {
    }

    /** low is not above high (numbers compared as numbers; an empty side is no limit). */
    public static boolean inOrder(String low, String high) {
        if (Log.isBlank(low) || Log.isBlank(high)) {
            return true;
        }
        if (Log.isNumeric(low) && Log.isNumeric(high)) {
            return Double.parseDouble(low.trim()) <= Double.parseDouble(high.trim());
        }
        return low.trim().compareTo(high.trim()) <= 0;
    }
}
