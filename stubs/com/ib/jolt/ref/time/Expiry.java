// Stand-in for the maker's reference-data library (com.ib.jolt), which can't be had:
// only the members the project calls, written from its callers.
package com.ib.jolt.ref.time;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A calendar day (no time of day), as used for expiries and model dates.
 */
public class Expiry implements Serializable, Comparable {
    private static final double MS_PER_YEAR = 365.0 * 24 * 60 * 60 * 1000;

    private final int year;
    private final int month; // 1..12
    private final int day;

    public Expiry(GregorianCalendar cal) {
        this.year = cal.get(Calendar.YEAR);
        this.month = cal.get(Calendar.MONTH) + 1;
        this.day = cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @param yyyymmdd the day as YYYYMMDD (longer text such as YYYYMMDD HH:MM:SS is cut to its first 8 digits)
     * @throws java.text.ParseException when the text is no such day
     */
    public Expiry(String yyyymmdd) throws java.text.ParseException {
        String s = yyyymmdd.trim();
        if (s.length() < 8 || !s.substring(0, 8).matches("\\d{8}")) {
            throw new java.text.ParseException("Invalid expiry: " + yyyymmdd, 0);
        }
        int v = Integer.parseInt(s.substring(0, 8));
        this.year = v / 10000;
        this.month = (v / 100) % 100;
        this.day = v % 100;
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            throw new java.text.ParseException("Invalid expiry: " + yyyymmdd, 0);
        }
    }

    public GregorianCalendar cal() {
        return new GregorianCalendar(year, month - 1, day);
    }

    public int toYYYYMMDDInt() {
        return year * 10000 + month * 100 + day;
    }

    public String toYYYYMMDD() {
        return String.valueOf(toYYYYMMDDInt());
    }

    /** Compares the days only: negative, 0 or positive like compareTo. */
    public int compareYYYYMMDD(Expiry other) {
        return toYYYYMMDDInt() - other.toYYYYMMDDInt();
    }

    /** True if this day comes before {@code other}. */
    public boolean before(Expiry other) {
        return compareYYYYMMDD(other) < 0;
    }

    /** Years (of 365 days) from {@code from} to {@code expiry}; negative once expired. */
    public static double getYearsTillExpiry(Calendar from, Calendar expiry) {
        return (expiry.getTimeInMillis() - from.getTimeInMillis()) / MS_PER_YEAR;
    }

    public int compareTo(Object o) {
        return compareYYYYMMDD((Expiry) o);
    }

    public boolean equals(Object o) {
        return o instanceof Expiry && ((Expiry) o).toYYYYMMDDInt() == toYYYYMMDDInt();
    }

    public int hashCode() {
        return toYYYYMMDDInt();
    }

    public String toString() {
        return toYYYYMMDD();
    }
}
