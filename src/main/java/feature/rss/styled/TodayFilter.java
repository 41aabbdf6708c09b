/*
 * Accepts items zero days old, which includes items dated after the reference midnight.
 */
package feature.rss.styled;

import feature.rss.RssItem;

import trader.common.tag.FieldTag;

class TodayFilter extends DateFilter
{

  TodayFilter(FieldTag tag)
  {
    super(tag);
  }

  @Override
  public boolean matches(RssItem item)
  {
    int daysAgo = daysAgo(item);
    return daysAgo == 0;
  }

}
