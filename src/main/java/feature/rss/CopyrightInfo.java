package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;

/**
 * The supplier and the copyright notice of a news feed, taken from the last feed read.
 */
public class CopyrightInfo
{
  private String supplierName;
  private String copyright;
  private String title;

  public void update(String supplierName, SyndFeed feed)
  {
    this.supplierName = supplierName;
    if (feed != null)
    {
      copyright = feed.getCopyright();
      title = feed.getTitle();
    }
  }

  public String getSupplierName() {return supplierName;}

  public String getCopyright() {return copyright;}

  public String getTitle() {return title;}

  public String toString()
  {
    return copyright != null ? copyright : String.valueOf(supplierName);
  }
}
