package jutils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The timestamp of a settings backup file name (yyyyMMdd-HHmmss) and the pattern that finds them.
 */
public final class BackupTimestamp {

    private BackupTimestamp() {
    }

    public static String current() {
        return new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
    }

    /** A regular expression for the timestamps current() makes. */
    public static String getPattern() {
        return "\\d{8}-\\d{6}";
    }
}
