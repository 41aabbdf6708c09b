/*
 * Maps "O" to Open and "C" to Close. Other codes come back as their own text, and null becomes
 * empty text.
 */
package jfix;

/** FIX OpenClose codes. */
public class OpenCloseCodes {
    public static String toText(Object code) {
        String c = code == null ? "" : String.valueOf(code);
        if (c.equals("O")) {
            return "Open";
        }
        if (c.equals("C")) {
            return "Close";
        }
        return c;
    }
}
