/*
 * Wraps a millisecond timestamp and renders it as a 24-hour clock time, with zero shown as an
 * empty string.
 */
package jutils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A point in time (0: none) shown as HH:mm:ss.
 */
public class TimeValue {
    private final long millis;

    public TimeValue(long millis) {
        this.millis = millis;
    }

    public long getTimeInMillis() {
        return millis;
    }

    public String toDisplayString() {
        if (millis == 0) {
            return "";
        }
        // Formats in the default time zone, and the date part is dropped.
        return new SimpleDateFormat("HH:mm:ss").format(new Date(millis));
    }
}
