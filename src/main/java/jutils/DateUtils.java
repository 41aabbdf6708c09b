package jutils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers for file names.
 */
public class DateUtils {

    private DateUtils() {
    }

    /** The weekday of today, e.g. "Mon": the client keeps one log file per weekday. */
    public static String getLogDateSuffix() {
        return new SimpleDateFormat("EEE", java.util.Locale.US).format(new Date());
    }
}
