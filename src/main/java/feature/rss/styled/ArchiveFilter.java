package feature.rss.styled;

import feature.rss.RssItem;

import trader.common.tag.FieldTag;

/**
 * Items older than last week.
 */
class ArchiveFilter extends DateFilter
{
  ArchiveFilter(FieldTag tag)
  {
    super(tag);
  }

  @Override
  public boolean matches(RssItem item)
  {
    // Passes only items that neither week filter takes and whose daysAgo is above zero, so
    // zero-day items stay out.
    return !DateFilter.THIS_WEEK.matches(item) && !DateFilter.LAST_WEEK.matches(item) && daysAgo(item) > 0;
  }
}
