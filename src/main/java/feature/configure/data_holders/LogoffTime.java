/*
 * Holds a log-off time parsed from its stored text, and toString writes it back in the same form.
 */
package feature.configure.data_holders;

/**
 * The daily log-off time as stored: "hh:mm,AM" or "hh:mm,PM".
 */
public class LogoffTime {

    private final String timeText;
    private final boolean am;

    private LogoffTime(String timeText, boolean am) {
        this.timeText = timeText;
        this.am = am;
    }

    /** Reads "h:mm,AM|PM"; the time is given two-digit hours ("9:30" gives "09:30"). */
    public static LogoffTime parse(String value) {
        String text = value == null ? "" : value.trim();
        int comma = text.indexOf(',');
        String time = comma < 0 ? text : text.substring(0, comma).trim();
        String half = comma < 0 ? "PM" : text.substring(comma + 1).trim();
        // A one-digit hour is padded, and the half is matched in any case: "9:30,am" gives "09:30"
        // and AM.
        if (time.indexOf(':') == 1) {
            time = "0" + time;
        }
        // Null, empty or short text falls back to "11:59", and with no comma the half is PM.
        if (time.length() < 5) {
            time = "11:59";
        }
        return new LogoffTime(time, "AM".equalsIgnoreCase(half));
    }

    public String getTimeText() {
        return timeText;
    }

    public boolean isAm() {
        return am;
    }

    @Override
    public String toString() {
        return timeText + "," + (am ? "AM" : "PM");
    }
}
