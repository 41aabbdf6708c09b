/*
 * Date filters for news items: shared instances from None to Archive, each deciding through
 * matches whether an item's date passes. Subclasses call daysAgo, which counts whole days between
 * the item's midnight and a reference midnight fixed when the class is initialized. daysAgo leaves
 * the instance calendar set to the item's midnight, so subclasses can read more fields from it
 * afterwards.
 */
package feature.rss.styled;

import java.util.Calendar;

import feature.rss.RssItem;

import trader.common.tag.FieldTag;

/**
 * Implements date filters for news:<br>
 * today, yesterday and this week
 **/
public abstract class DateFilter
{
  private static final int MILLIS_PER_DAY = 24 * 60 * 60 * 1000;
  private final trader.common.tag.FieldTag label;
  /**
   * Reused by every daysAgo call on this instance; after the call it holds the item's local
   * midnight.
   */
  protected final Calendar calendar = Calendar.getInstance();

  private static Calendar midnightCalendar = Calendar.getInstance();

  static {
    midnightCalendar.set(Calendar.HOUR_OF_DAY, 0);
    midnightCalendar.set(Calendar.MINUTE, 0);
    midnightCalendar.set(Calendar.SECOND, 0);
    midnightCalendar.set(Calendar.MILLISECOND, 0);
  }

  /**
   * Static initializers run in text order, so this line reads midnightCalendar only after the
   * block above has zeroed its time fields.
   */
  private static long midnightMillis = midnightCalendar.getTimeInMillis();

  public static final DateFilter NONE = new NoneFilter(new trader.common.tag.FieldTag("None"));
  public static final DateFilter TODAY =
      new TodayFilter(new trader.common.tag.FieldTag("Today"));
  public static final DateFilter YESTERDAY =
      new YesterdayFilter(
          new trader.common.tag.FieldTag("Yesterday"));
  public static final DateFilter THIS_WEEK =
      new ThisWeekFilter(
          new trader.common.tag.FieldTag("This_Week"));
  public static final DateFilter LAST_WEEK =
      new LastWeekFilter(
          new trader.common.tag.FieldTag("Last_Week"));
  public static final DateFilter ARCHIVE =
      new ArchiveFilter(
          new trader.common.tag.FieldTag("Archive"));
  /**
   * VALUES holds the selectable filters; NONE and REUTERS are left out of it.
   */
  public static final DateFilter[] VALUES = new DateFilter[] {TODAY, YESTERDAY, THIS_WEEK, LAST_WEEK, ARCHIVE};
  public static final DateFilter REUTERS = new ReutersFilter(new FieldTag("Reuters"));

  public String getLabel()
  {
    return label.getText();
  }

  /** The selector lists the filters by their labels. */
  public String toString()
  {
    return getLabel();
  }

  /**
   * Checks whether specified date satisfies filter
   *
   * @param item news item which creation date is checked
   * @return true if date satisfies requirement, false - otherwise
   */
  public abstract boolean matches(RssItem item);

  public DateFilter(FieldTag filterLabel)
  {
    label = filterLabel;
  }

  protected int daysAgo(RssItem item)
  {
    calendar.setTime(item.getDate());
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    long itemMidnight = calendar.getTimeInMillis();
    int timeCompare = itemMidnight < midnightMillis ? -1 : (itemMidnight == midnightMillis ? 0 : 1);
    // Items at or after the reference midnight, future dates included, count as zero days ago.
    if (timeCompare >= 0)
      return 0;
    // Half a day is added before dividing so a 23- or 25-hour day still rounds to whole days: a
    // 47-hour gap gives (47 + 12) / 24 = 2.
    return (int) ((midnightMillis - itemMidnight + MILLIS_PER_DAY / 2) / MILLIS_PER_DAY);
  }

  static Calendar getMidnightCalendar()
  {
    return midnightCalendar;
  }
}
