package feature.rss.styled;

import java.util.Calendar;

import feature.rss.RssItem;

import trader.common.tag.FieldTag;

/**
 * Items of the calendar week before this one.
 */
class LastWeekFilter extends DateFilter
{
  LastWeekFilter(FieldTag tag)
  {
    super(tag);
  }

  @Override
  public boolean matches(RssItem item)
  {
    int daysAgo = daysAgo(item);
    if (daysAgo == 0 || daysAgo >= 14)
      return false;
    Calendar lastWeek = (Calendar) DateFilter.getMidnightCalendar().clone();
    lastWeek.add(Calendar.DAY_OF_YEAR, -7);
    // calendar holds the item's midnight from daysAgo
    return calendar.get(Calendar.WEEK_OF_YEAR) == lastWeek.get(Calendar.WEEK_OF_YEAR);
  }
}
