package feature.rss.styled;

import feature.rss.RssItem;

import trader.common.tag.FieldTag;

/**
 * Items of the feed named by the filter's label, whatever their date.
 */
class ReutersFilter extends DateFilter
{
  ReutersFilter(FieldTag tag)
  {
    super(tag);
  }

  @Override
  public boolean matches(RssItem item)
  {
    return item.getSource() != null && getLabel().equalsIgnoreCase(item.getSource().getName());
  }
}
