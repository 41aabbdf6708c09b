/*
 * Fills a pattern with exactly two string arguments by passing them to Log.format as an array.
 */
package jutils;

/**
 * Fills {0} and {1} of a pattern.
 */
public final class StringFormat {

    private StringFormat() {
    }

    public static String format(String pattern, String arg0, String arg1) {
        return Log.format(pattern, new String[] { arg0, arg1 });
    }
}
