package feature.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JPanel;

import jutils.DateTimeValue;

import trader.common.tag.FieldTag;

/**
 * Base of a panel that shows one chosen date: it keeps the date in a calendar, parses typed text
 * with its pattern (or the subclass's parse formats), and commits the calendar's date as its value.
 */
public abstract class DateBasePanel extends JPanel {
    private final FieldTag title;
    private final Calendar calendar;
    private final SimpleDateFormat format;
    private DateTimeValue value;

    /**
     * @param timeZone the zone of the calendar and pattern; null means the default zone
     */
    protected DateBasePanel(FieldTag title, DateTimeValue value, String pattern, TimeZone timeZone) {
        this.title = title;
        this.calendar = timeZone == null ? Calendar.getInstance() : Calendar.getInstance(timeZone);
        this.format = new SimpleDateFormat(pattern);
        if (timeZone != null) {
            format.setTimeZone(timeZone);
        }
        this.value = value == null ? new DateTimeValue() : value;
        calendar.setTime(this.value.getTime());
    }

    public FieldTag getTitle() {
        return title;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    protected SimpleDateFormat getFormat() {
        return format;
    }

    public DateTimeValue getValue() {
        return value;
    }

    /** Sets the value and shows it. */
    public void setValue(DateTimeValue value) {
        this.value = value == null ? new DateTimeValue() : value;
        calendar.setTime(this.value.getTime());
        refreshDisplay();
    }

    /** Makes the calendar's date the panel's value. */
    public void commitDate() {
        value = new DateTimeValue(calendar.getTime());
    }

    /** Shows the calendar's date; subclasses copy it into their views. */
    public void refreshDisplay() {
        revalidate();
        repaint();
    }

    /** Formats tried in order by parseValue after the panel's pattern. */
    protected SimpleDateFormat[] getParseFormats() {
        return new SimpleDateFormat[0];
    }

    /**
     * Parses text with the panel's pattern, then each parse format; null when none matches.
     */
    protected Object parseValue(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        try {
            return format.parseObject(trimmed);
        } catch (ParseException e) {
            // try the shorter formats
        }
        SimpleDateFormat[] formats = getParseFormats();
        for (int i = 0; i < formats.length; i++) {
            try {
                Date date = formats[i].parse(trimmed);
                if (formats[i].toPattern().length() == trimmed.length()) {
                    return date;
                }
            } catch (ParseException e) {
                // next format
            }
        }
        return null;
    }

    /** Parses the text and, when it is a date, makes it the value. */
    public boolean setText(String text) {
        Object parsed = parseValue(text);
        if (!(parsed instanceof Date)) {
            return false;
        }
        calendar.setTime((Date) parsed);
        commitDate();
        refreshDisplay();
        return true;
    }

    /** Releases the panel's resources. */
    public void dispose() {
        removeAll();
    }
}
