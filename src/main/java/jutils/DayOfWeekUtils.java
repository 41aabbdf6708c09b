package jutils;

import java.util.Calendar;

/**
 * Finds a weekday name (Sun, Mon, ... in English, any case) in a text.
 */
public final class DayOfWeekUtils {
    private static final String[] DAYS = { "sun", "mon", "tue", "wed", "thu", "fri", "sat" };

    private DayOfWeekUtils() {
    }

    /** The Calendar.DAY_OF_WEEK of the weekday named in text; -1 if none. */
    public static int parse(String text) {
        if (text == null) {
            return -1;
        }
        String t = text.toLowerCase();
        for (int i = 0; i < DAYS.length; i++) {
            if (t.indexOf(DAYS[i]) >= 0) {
                return Calendar.SUNDAY + i;
            }
        }
        return -1;
    }
}
