package feature.rss;

import java.util.Date;

import jclient.Feed;

/**
 * One news item of a feed: id, title, text, link, date and the feed it came from, and the symbol
 * it is about, if any.
 */
public class RssItem
{
  private final String id;
  private final String title;
  private final String text;
  private final String link;
  private final Date date;
  private final Feed source;
  private final String symbol;

  public RssItem(String id, String title, String text, String link, Date date, Feed source, String symbol)
  {
    this.id = id;
    this.title = title == null ? "" : title;
    this.text = text == null ? "" : text;
    this.link = link;
    this.date = date == null ? new Date() : date;
    this.source = source;
    this.symbol = symbol;
  }

  public String getId() {return id;}

  public String getTitle() {return title;}

  public String getText() {return text;}

  public String getLink() {return link;}

  public Date getDate() {return date;}

  public Feed getSource() {return source;}

  public String getSymbol() {return symbol;}

  public boolean hasSymbol() {return symbol != null && symbol.length() > 0;}

  private jclient.FontChangeListener listener;

  /** The listener told when the font the item is shown in changes. */
  public void setListener(jclient.FontChangeListener listener) {this.listener = listener;}

  public jclient.FontChangeListener getListener() {return listener;}

  /** The same item: same id, or, without ids, same title and date. */
  public boolean isSameAs(RssItem other)
  {
    if (other == null) return false;
    if (id != null && other.id != null) return id.equals(other.id);
    return title.equals(other.title) && date.equals(other.date);
  }

  public String toString() {return title;}
}
