package feature.rss.styled;

import feature.rss.RssItem;

import trader.common.tag.FieldTag;

/**
 * No date filter: every item matches.
 */
class NoneFilter extends DateFilter
{
  NoneFilter(FieldTag tag)
  {
    super(tag);
  }

  @Override
  public boolean matches(RssItem item)
  {
    return true;
  }
}
