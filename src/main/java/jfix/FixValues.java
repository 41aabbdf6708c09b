/*
 * Provides static helpers that read FIX field text leniently: booleans, integers, placeholder
 * checks and names of message type characters.
 */
package jfix;

/** Conversions of FIX field values. */
public class FixValues {
    public static final String PLACEHOLDER = "-";

    public static boolean toBoolean(String value) {
        if (value == null) {
            return false;
        }
        String v = value.trim();
        // After trimming, "Y" in either case, "1" or "true" in any case is true. Null and anything
        // else, such as "N" or "yes", give false.
        return v.equalsIgnoreCase("Y") || v.equals("1") || v.equalsIgnoreCase("true");
    }

    /** Returns 0 for a missing or non-numeric value; "12.0" gives 12. */
    public static int toInt(String value) {
        if (value == null) {
            return 0;
        }
        String v = value.trim();
        try {
            // Tries an integer parse first. On failure, the double parse truncates toward zero, so
            // "12.7" gives 12 and "-3.9" gives -3. "3e10" saturates to 2147483647, and text that
            // neither parse accepts gives 0.
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public static boolean isPlaceholder(String value) {
        // Null, blank text or a lone "-" after trimming counts as a placeholder, so " - " does.
        return value == null || value.trim().length() == 0 || PLACEHOLDER.equals(value.trim());
    }

    /** Names a FIX message type character. */
    public static String describe(char type) {
        switch (type) {
        case '0': return "Heartbeat";
        case '3': return "Reject";
        case '5': return "Logout";
        case '8': return "ExecutionReport";
        case '9': return "OrderCancelReject";
        case 'A': return "Logon";
        case 'B': return "News";
        case 'D': return "NewOrderSingle";
        case 'F': return "OrderCancelRequest";
        case 'G': return "OrderCancelReplace";
        case 'H': return "OrderStatusRequest";
        case 'U': return "Custom";
        case 'V': return "MarketDataRequest";
        case 'W': return "MarketDataSnapshot";
        case 'X': return "MarketDataIncremental";
        case 'c': return "SecurityDefinitionRequest";
        case 'd': return "SecurityDefinition";
        // Characters not listed come back as themselves, so 'Z' gives "Z".
        default: return String.valueOf(type);
        }
    }
}
