package jutils;

/**
 * Parsing of the values of subscription lists.
 */
public final class SubscriptionParser {

    private SubscriptionParser() {
    }

    /** The contract id at the start of "conid" or "conid@exchange"; 0 if none. */
    public static int parseConid(String text) {
        if (text == null) {
            return 0;
        }
        String t = text.trim();
        int at = t.indexOf('@');
        if (at >= 0) {
            t = t.substring(0, at);
        }
        try {
            return Integer.parseInt(t.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The number in text; Log.UNSET_DOUBLE if none. */
    public static double parseValue(String text) {
        return Log.parseDouble(text == null ? "" : text.replace(",", ""));
    }
}
