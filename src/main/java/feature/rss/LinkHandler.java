package feature.rss;

import belvalio.LinkPattern;

/**
 * A feed link pattern bound to the holder of its tag: the link is resolved each time it is read,
 * so it follows the holder's current tag.
 */
public class LinkHandler
{
  private final LinkPattern pattern;
  private final TagHolder holder;

  public LinkHandler(LinkPattern pattern, TagHolder holder)
  {
    this.pattern = pattern;
    this.holder = holder;
  }

  public LinkPattern getPattern() {return pattern;}

  public String getLink()
  {
    return pattern.resolveLink(holder);
  }

  public String getSupplierName() {return pattern.getSupplierName();}
}
