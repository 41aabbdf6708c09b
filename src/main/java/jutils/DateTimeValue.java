package jutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A point in time with the client's text forms: yyyyMMdd (date), HH:mm:ss (time),
 * "yyyyMMdd HH:mm:ss" (long form, as FIX tag values and settings keep it).
 */
public class DateTimeValue implements Comparable<DateTimeValue> {
    private static final String DATE = "yyyyMMdd";
    private static final String TIME = "HH:mm:ss";
    private static final String LONG = "yyyyMMdd HH:mm:ss";
    private static final String FIX = "yyyyMMdd-HH:mm:ss";

    private final Calendar calendar;

    public DateTimeValue() {
        calendar = Calendar.getInstance();
    }

    public DateTimeValue(long millis) {
        this();
        calendar.setTimeInMillis(millis);
    }

    public DateTimeValue(Date date) {
        this(date == null ? System.currentTimeMillis() : date.getTime());
    }

    private DateTimeValue(Calendar c) {
        calendar = c;
    }

    // ------------------------------------------------------------------ factories

    public static DateTimeValue current() {
        return new DateTimeValue();
    }

    public static DateTimeValue now() {
        return new DateTimeValue();
    }

    /** Today in yyyyMMdd. */
    public static String today() {
        return new DateTimeValue().toDateString();
    }

    /** Today plus offset days. */
    public static DateTimeValue fromDayOffset(int offset) {
        return new DateTimeValue().addDays(offset);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** The current time as HH:mm:ss. */
    public static String nowString() {
        return new DateTimeValue().toTimeString();
    }

    /** Today in yyyyMMdd (a file name part). */
    public static String getDateString() {
        return today();
    }

    /** Reads yyyyMMdd, "yyyyMMdd HH:mm:ss" or "yyyyMMdd-HH:mm:ss" in the local zone; null if unreadable. */
    public static DateTimeValue parse(String text) {
        return parse(text, false);
    }

    /** As parse(text), with the text taken as GMT when gmt is set. */
    public static DateTimeValue parse(String text, boolean gmt) {
        if (text == null) {
            return null;
        }
        String t = text.trim();
        String[] patterns = { LONG, FIX, DATE, "yyyyMM" };
        for (int i = 0; i < patterns.length; i++) {
            if (t.length() != patterns[i].length()) {
                continue;
            }
            SimpleDateFormat f = new SimpleDateFormat(patterns[i]);
            f.setLenient(false);
            if (gmt) {
                f.setTimeZone(TimeZone.getTimeZone("GMT"));
            }
            try {
                Date d = f.parse(t);
                Calendar c = Calendar.getInstance(gmt ? TimeZone.getTimeZone("GMT") : TimeZone.getDefault());
                c.setTime(d);
                return new DateTimeValue(c);
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }

    /**
     * Checks a time of day "H:mm" or "HH:mm[:ss]"; gives it as HH:mm:ss, or "" if it is not one.
     * withSeconds=false drops the seconds.
     */
    public static String validate(String time, boolean withSeconds) {
        if (time == null) {
            return "";
        }
        String[] parts = time.trim().split(":");
        if (parts.length < 2 || parts.length > 3) {
            return "";
        }
        int[] v = new int[3];
        int[] max = { 23, 59, 59 };
        for (int i = 0; i < parts.length; i++) {
            try {
                v[i] = Integer.parseInt(parts[i]);
            } catch (NumberFormatException e) {
                return "";
            }
            if (v[i] < 0 || v[i] > max[i]) {
                return "";
            }
        }
        String s = two(v[0]) + ":" + two(v[1]);
        return withSeconds ? s + ":" + two(v[2]) : s;
    }

    private static String two(int i) {
        return i < 10 ? "0" + i : Integer.toString(i);
    }

    // ------------------------------------------------------------------ values

    public int get(int field) {
        return calendar.get(field);
    }

    public void setTimeInMillis(long millis) {
        calendar.setTimeInMillis(millis);
    }

    public void set(int field, int value) {
        calendar.set(field, value);
    }

    public void add(int field, int amount) {
        calendar.add(field, amount);
    }

    /** A new value amount days later (earlier if negative). */
    public DateTimeValue addDays(int days) {
        Calendar c = (Calendar) calendar.clone();
        c.add(Calendar.DATE, days);
        return new DateTimeValue(c);
    }

    public Date getTime() {
        return calendar.getTime();
    }

    public long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    public boolean isToday() {
        Calendar now = Calendar.getInstance(calendar.getTimeZone());
        return now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
            && now.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }

    /** Within the last 24 hours. */
    public boolean isRecent() {
        long age = System.currentTimeMillis() - getTimeInMillis();
        return age >= 0 && age < 24L * 60 * 60 * 1000;
    }

    // ------------------------------------------------------------------ text forms

    private String as(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(calendar.getTimeZone());
        return f.format(calendar.getTime());
    }

    public String toDateString() {
        return as(DATE);
    }

    public String toTimeString() {
        return as(TIME);
    }

    public String timeText() {
        return toTimeString();
    }

    public String toLongString() {
        return as(LONG);
    }

    public String format() {
        return toLongString();
    }

    /** UTC "yyyyMMdd-HH:mm:ss", the FIX time form. */
    public String toFixValue() {
        SimpleDateFormat f = new SimpleDateFormat(FIX);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(calendar.getTime());
    }

    /** yyyyMMddHHmmss, for file names. */
    public String getTimestamp() {
        return as("yyyyMMddHHmmss");
    }

    /** A token for web links that changes every second. */
    public String getSessionToken() {
        return Long.toString(getTimeInMillis() / 1000, 36);
    }

    public int compareTo(DateTimeValue o) {
        return Long.compare(getTimeInMillis(), o.getTimeInMillis());
    }

    public boolean equals(Object o) {
        return o instanceof DateTimeValue && ((DateTimeValue) o).getTimeInMillis() == getTimeInMillis();
    }

    public int hashCode() {
        return Long.hashCode(getTimeInMillis());
    }

    public String toString() {
        return toLongString();
    }
}
