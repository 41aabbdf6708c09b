/*
 * Accepts items whose midnight rounds to exactly one day before the reference midnight.
 */
package feature.rss.styled;

import feature.rss.RssItem;

import trader.common.tag.FieldTag;

class YesterdayFilter extends DateFilter
{

  YesterdayFilter(FieldTag tag)
  {
    super(tag);
  }

  @Override
  public boolean matches(RssItem item)
  {
    int daysAgo = daysAgo(item);
    return daysAgo == 1;
  }

}
