/*
 * Keeps a DateTimeValue together with its long-string form. Because m_calendar is transient, only
 * the string survives serialization, and getCalendar rebuilds the value by parsing that string on
 * first access. wrap and unwrap are the entry points, and both handle null wrappers.
 */
package belvalio;

import jutils.DateTimeValue;

import jxmlable.DontObfuscate;

/** Wraps a calendar, keeping it as a string that is parsed on unwrap. */

public class JtsCalendarWrapper implements DontObfuscate {
    private transient DateTimeValue     m_calendar;
    private String                      m_longStr;

    /**
     * In run mode 0, reuses acw if given, and returns null when asked to put a null calendar into
     * an existing wrapper, leaving that wrapper unchanged. With no wrapper, it creates one even
     * for a null calendar.
     */
    public static JtsCalendarWrapper wrap( JtsCalendarWrapper acw, DateTimeValue cal) {
        if (BaseSettings.runMode == 0) {
            if (acw != null) {
                if (cal == null) {
                    return null;
                }
                acw.setCalendar( cal);
            } else {
                acw = new JtsCalendarWrapper( cal);

            }
        }
        return acw;
    }
    
    public static DateTimeValue unwrap( JtsCalendarWrapper acw)   {
        if (BaseSettings.runMode == 0) {
            if (acw == null) {
                return null;
            }
        }
        return acw.getCalendar();
    }
    
    private JtsCalendarWrapper( DateTimeValue p_calendar) {
        setCalendar( p_calendar);
    }
    
    public JtsCalendarWrapper() { 
    }
    
    private void setCalendar( DateTimeValue cal)  {
        m_calendar = cal;
        if (BaseSettings.runMode == 0) {
            if (m_calendar == null) {
                // A null calendar clears the string too, so getCalendar later returns null instead
                // of parsing stale text.
                m_longStr = null;
                if (BaseSettings.runMode == 0) {
                    return;
                }
            }
        }
        m_longStr = m_calendar.toLongString();
    }

    private DateTimeValue getCalendar() {
        if (BaseSettings.runMode == 0) {
            if (m_longStr == null) {
                return  null;
            }
        }
        DateTimeValue cal = m_calendar;
        boolean zoneIsGmt = true;
        if (BaseSettings.runMode == 0) {
            if (cal == null) {
                // After deserialization m_calendar is null. It is parsed from m_longStr with the
                // GMT flag set and cached for later calls.
                m_calendar = DateTimeValue.parse(m_longStr, zoneIsGmt);
            }
            cal = m_calendar;
        }
        return cal;
    }
    
    @Override
    public String toString() {
        DateTimeValue cal = getCalendar();
        if (BaseSettings.runMode == 0) {
            if (cal == null) {
                // A wrapper holding no calendar prints as "null".
                return "null";
            }
            cal = m_calendar;
        }
        return cal.toString();
    }

}
