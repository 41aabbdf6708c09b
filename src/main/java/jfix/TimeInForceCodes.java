/*
 * Maps names to codes by array position: index i is code '0' + i, so "GTC" gives '1' and "GTD"
 * gives '6'.
 */
package jfix;

/** FIX TimeInForce codes and their names. */
public class TimeInForceCodes {
    private static final String[] NAMES = { "DAY", "GTC", "OPG", "IOC", "FOK", "GTX", "GTD" };

    public static char toCode(String text) {
        if (text != null) {
            for (int i = 0; i < NAMES.length; i++) {
                if (NAMES[i].equalsIgnoreCase(text.trim())) {
                    return (char) ('0' + i);
                }
            }
        }
        // Null or unknown text gives '0', which is DAY.
        return '0';
    }

    public static String toText(char code) {
        int i = code - '0';
        // Codes outside '0' to '6', such as 'A', give "DAY".
        return i >= 0 && i < NAMES.length ? NAMES[i] : NAMES[0];
    }
}
