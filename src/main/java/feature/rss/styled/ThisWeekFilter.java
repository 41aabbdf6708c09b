/*
 * Accepts items less than seven days old whose week of year equals the reference week. The item's
 * week is read from the calendar that daysAgo has just set.
 */
package feature.rss.styled;

import java.util.Calendar;

import feature.rss.RssItem;

import trader.common.tag.FieldTag;

class ThisWeekFilter extends DateFilter
{
  ThisWeekFilter(FieldTag tag)
  {
    super(tag);
  }

  @Override
  public boolean matches(RssItem item)
  {
    int daysAgo = daysAgo(item);
    if (daysAgo >= 7)
      return false;
    Calendar midnightCalendar = DateFilter.getMidnightCalendar();
    int thisWeek = midnightCalendar.get(Calendar.WEEK_OF_YEAR);
    int weekOfItem = calendar.get(Calendar.WEEK_OF_YEAR);
    return weekOfItem == thisWeek;
  }
}
