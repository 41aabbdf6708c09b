/*
 * Gives today at local midnight by parsing today's yyyyMMdd text again.
 */
package jutils;

/**
 * Today's date.
 */
public final class Dates {

    private Dates() {
    }

    public static DateTimeValue today() {
        return DateTimeValue.parse(DateTimeValue.today());
    }
}
