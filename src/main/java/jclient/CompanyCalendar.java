/*
 * Parses a semicolon-separated list of key=value records into next and prior times for the day,
 * end, ask and view events. Each time is stored as epoch milliseconds, with a time type read from
 * the suffix of the same value. parse walks the records in order. It keeps the zone from the
 * latest TZ record and a flag that lets the first event record after ND choose the calendar name.
 * parseDateTime and parseTimeType each read the whole value, and parseDatePart serves the first. A
 * bad record is logged and skipped, so parse still returns a calendar.
 */
package jclient;

import java.text.SimpleDateFormat;
import java.util.StringTokenizer;
import java.util.TimeZone;

import jutils.Log;

/**
 * Parses/stores a company calendar
 */
public class CompanyCalendar
{
    public static final String DEFAULT_SPEC =
        "TZ=PST;PE=20100503-DM~16:00;NE=20100503-AM~16:00;NV=20100422~16:00;ND=20100503-AM~16:00;PV=20100414-11:45;NA=20100414~16:00;PA=20100414-11:45;";
    /**
     * Built at class initialization from DEFAULT_SPEC; ZONE_ID and DATE_PATTERN are compile-time
     * constants, so they are usable here although declared below. In that spec ND is followed by
     * PV, so the name becomes the view tag's text.
     */
    public static final CompanyCalendar DEFAULT_CALENDAR = CompanyCalendar.parse(DEFAULT_SPEC);

    /**
     * Set only by the first NE, NA, NV, PE, PA or PV record that follows an ND record; stays null
     * when no such record follows.
     */
    private String calendarName;

    /**
     * Zone for records before any TZ record, and also the zone forced on every value carrying a
     * '~' time, whatever TZ says.
     */
    private static final String ZONE_ID = "America/New_York";
    /**
     * Values without '~' must fit this pattern directly, e.g. 20100414-11:45; values with '~' are
     * rebuilt into it from the date and the time after '~'.
     */
    private static final String DATE_PATTERN = "yyyyMMdd-HH:mm";

    /**
     * A time stays 0 and its type stays null when its record is absent; a date that fails to parse
     * gives Long.MAX_VALUE instead.
     */
    private long nextDayTime;
    private CompanyCalendarData.TimeType nextDayType;
    private long nextEndTime;
    private CompanyCalendarData.TimeType nextEndType;
    private long nextAskTime;
    private CompanyCalendarData.TimeType nextAskType;
    private long nextViewTime;
    private CompanyCalendarData.TimeType nextViewType;

    private long priorEndTime;
    private CompanyCalendarData.TimeType priorEndType;
    private long priorAskTime;
    private CompanyCalendarData.TimeType priorAskType;
    private long priorViewTime;
    private CompanyCalendarData.TimeType priorViewType;

    /**
     * getter for next day product time
     */
    public long getNextDayTime()
    {
        return nextDayTime;
    }

    /**
     * getter for next day time type
     */
    public CompanyCalendarData.TimeType getNextDayType()
    {
        return nextDayType;
    }

    /**
     * getter for next order entry end datetime 
     */
    public long getNextEndTime()
    {
        return nextEndTime;
    }

    /**
     * getter for next order entry end type
     */
    public CompanyCalendarData.TimeType getNextEndType()
    {
        return nextEndType;
    }

    /**
     * getter for next entry start datetime
     */
    public long getNextAskTime()
    {
        return nextAskTime;
    }

    /**
     * getter for next order entry start type 
     */
    public CompanyCalendarData.TimeType getNextAskType()
    {
        return nextAskType;
    }

    /**
     * getter for next viewing start datetime 
     */
    public long getNextViewTime()
    {
        return nextViewTime;
    }

    /**
     * getter for next viewing start type
     */
    public CompanyCalendarData.TimeType getNextViewType()
    {
        return nextViewType;
    }

    /**
     * getter for prior order entry end datetime 
     */
    public long getPriorEndTime()
    {
        return priorEndTime;
    }

    /**
     * getter for prior order entry end type
     */
    public CompanyCalendarData.TimeType getPriorEndType()
    {
        return priorEndType;
    }

    /**
     * getter for prior entry start datetime
     */
    public long getPriorAskTime()
    {
        return priorAskTime;
    }

    /**
     * getter for prior order entry start type 
     */
    public CompanyCalendarData.TimeType getPriorAskType()
    {
        return priorAskType;
    }

    /**
     * getter for priors viewing start datetime 
     */
    public long getPriorViewTime()
    {
        return priorViewTime;
    }

    /**
     * getter for prior viewing start type
     */
    public CompanyCalendarData.TimeType getPriorViewType()
    {
        return priorViewType;
    }

    /**
     * getter for calendar name
     */
    public String getCalendarName()
    {
        return calendarName;
    }


    /**
     * Composite tag used when an end record follows the next day record
     *
     * @return tag
     */
    private static String buildCompositeTag()
    {
        return trader.common.tag.TagLabels.END_LABEL.getText() + "/" + trader.common.tag.TagLabels.END_SUFFIX_LABEL.getText();
    }

    /**
     * Tag used when an entry start record follows the next day record
     *
     * @return tag
     */
    private static String getAskTag()
    {
        return trader.common.tag.TagLabels.ASK_LABEL.getText();
    }

    /**
     * Tag used when a viewing start record follows the next day record
     *
     * @return tag
     */
    private static String getViewTag()
    {
        return trader.common.tag.TagLabels.VIEW_LABEL.getText();
    }


    /**
     * parse the formatted data to fill fields of a new calendar
     * @param calendar 
     */
    public static CompanyCalendar parse(String calendar)
    {
        // A null or empty spec gives a calendar with every time 0 and every type and the name
        // null.
        CompanyCalendar cal = new CompanyCalendar();
        if (calendar != null && calendar.length() != 0)
        {
            // String.split drops trailing empty strings, so the final ';' adds no record; an empty
            // record in the middle throws in nextToken and is logged.
            String records[] = calendar.split(";");

            // A TZ record applies only to the records after it, so records placed before it keep
            // New York time.
            String zoneId = ZONE_ID;
            // Set by ND and cleared by the first NE, NA, NV, PE, PA or PV after it, so only that
            // record picks the name; a later ND can arm it again.
            boolean isNextDayRecord = false;
            for (String record : records)
            {
                try
                {
                    // Only the first two '='-separated tokens are read; a record with a key but no
                    // value throws on the second nextToken and is caught below.
                    final StringTokenizer tz = new StringTokenizer(record, "=");
                    final String key = tz.nextToken();
                    final String value = tz.nextToken();

                    // Keys matching no branch are ignored, and a repeated key overwrites the
                    // values stored for it earlier.
                    if ("TZ".equals(key))
                    {
                        zoneId = value;
                    }
                    else if ("ND".equals(key))
                    {
                        cal.nextDayTime = parseDateTime(value, zoneId);
                        cal.nextDayType = parseTimeType(value);
                        isNextDayRecord = true;
                    }
                    else if ("NE".equals(key))
                    {
                        cal.nextEndTime = parseDateTime(value, zoneId);
                        cal.nextEndType = parseTimeType(value);
                        if (isNextDayRecord)
                        {
                            cal.calendarName = buildCompositeTag();
                            isNextDayRecord = false;
                        }
                    }
                    else if ("NA".equals(key))
                    {
                        cal.nextAskTime = parseDateTime(value, zoneId);
                        cal.nextAskType = parseTimeType(value);
                        if (isNextDayRecord)
                        {
                            cal.calendarName = getAskTag();
                            isNextDayRecord = false;
                        }
                    }
                    else if ("NV".equals(key))
                    {
                        cal.nextViewTime = parseDateTime(value, zoneId);
                        cal.nextViewType = parseTimeType(value);
                        if (isNextDayRecord)
                        {
                            cal.calendarName = getViewTag();
                            isNextDayRecord = false;
                        }
                    }
                    else if("PE".equals(key))
                    {
                        cal.priorEndTime = parseDateTime(value,zoneId);
                        cal.priorEndType = parseTimeType(value);
                        if(isNextDayRecord)
                        {
                            cal.calendarName = buildCompositeTag();
                            isNextDayRecord = false;
                        }
                    }
                    else if("PA".equals(key))
                    {
                        cal.priorAskTime = parseDateTime(value,zoneId);
                        cal.priorAskType = parseTimeType(value);
                        if(isNextDayRecord)
                        {
                            cal.calendarName = getAskTag();
                            isNextDayRecord = false;
                        }
                    }
                    else if("PV".equals(key))
                    {
                        cal.priorViewTime = parseDateTime(value,zoneId);
                        cal.priorViewType = parseTimeType(value);
                        if(isNextDayRecord)
                        {
                            cal.calendarName = getViewTag();
                            isNextDayRecord = false;
                        }
                    }
                }
                catch (Exception e)
                {
                    // The whole spec, not the failing record, goes to the log, and the loop
                    // continues with the next record.
                    Log.warning("Invalid record format=" + calendar);
                }
            }
        }

        return cal;
    }

    /**
     * parse the date to determine the time type
     * @param value
     */
	private static CompanyCalendarData.TimeType parseTimeType(String value)
	{
        // HH is kept when there is no suffix or the suffix is not BM, DM or AM; e.g.
        // 20100503-AM~16:00 gives AM, while 20100414-11:45 gives HH because its second token is
        // 11:45.
        CompanyCalendarData.TimeType type = CompanyCalendarData.TimeType.HH;
		final StringTokenizer dt = new StringTokenizer(value, "~");

		// Only the text before '~' is examined, so the time after '~' never counts as a suffix.
		String time = dt.nextToken();
		final StringTokenizer tm = new StringTokenizer(time, "-");
		// Skips the date token.
		tm.nextToken();

		if ( tm.hasMoreTokens() )
		{
			final String timeTime = tm.nextToken();
            if(CompanyCalendarData.TimeType.BM.name().equals(timeTime))
            {
                type = CompanyCalendarData.TimeType.BM;
            }
            else if(CompanyCalendarData.TimeType.DM.name().equals(timeTime))
            {
                type = CompanyCalendarData.TimeType.DM;
            }
            else if(CompanyCalendarData.TimeType.AM.name().equals(timeTime))
            {
                type = CompanyCalendarData.TimeType.AM;
            }
		}

        return type;
	}

    /**
     * parse the date to determine the datetime
     * @param value
     * @param zone
     */
    private static long parseDateTime(String value, String zone)
    {
    	// Returned when parsing fails, so a bad date sorts after every valid time.
    	long mils = Long.MAX_VALUE;
        try
        {
            final StringTokenizer dt = new StringTokenizer(value, "~");

        	String date = dt.nextToken();
            String zoneToUse = zone;
            // With a '~', the suffix is dropped and the time appended: 20100503-AM~16:00 becomes
            // 20100503-16:00 in New York time. Without it, the value is parsed as it stands in the
            // current zone, e.g. 20100414-11:45 under TZ=PST.
            if ( dt.hasMoreTokens() )
            {
            	final String time = dt.nextToken();
            	date = parseDatePart(date);
            	date += "-" + time;
            	zoneToUse = ZONE_ID;
            }

            SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN);
            sdf.setTimeZone(TimeZone.getTimeZone(zoneToUse));

            // SimpleDateFormat.parse reads from the start and may ignore trailing text; a string
            // it cannot read throws ParseException, caught below.
            mils = sdf.parse(date).getTime();
        }
        catch (Exception e)
        {
            Log.warning("Invalid datetime format=" + value);
        }

        return mils;
    }

    /**
     * returns the part of the date before the first '-'
     * @param date
     */
    private static String parseDatePart(String date)
    {
    	// Returned when the date holds no token, such as a date made only of dashes.
    	String o = "";
		try
		{
	    	final StringTokenizer st = new StringTokenizer(date, "-");
	    	o = st.nextToken();
		}
		catch (Exception e)
		{
		    Log.warning("Invalid date format=" + date);
		}

    	return o;
    }
}
