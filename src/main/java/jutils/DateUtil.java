/*
 * Accepts only eight-character yyyyMMdd text that parses as a real date, and compares such dates
 * with today.
 */
package jutils;

/**
 * Checks of yyyyMMdd dates.
 */
public final class DateUtil {

    private DateUtil() {
    }

    public static boolean isDate(String text) {
        return text != null && text.trim().length() == 8 && DateTimeValue.parse(text.trim()) != null;
    }

    /** Today or later. */
    public static boolean isNotPast(String text) {
        // Fixed-width yyyyMMdd text sorts in date order, so a string comparison is enough.
        return isDate(text) && text.trim().compareTo(DateTimeValue.today()) >= 0;
    }
}
