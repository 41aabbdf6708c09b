package feature.rss;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

import jutils.Log;

/**
 * Opens news items (the link in the browser, else the text in a message box), adds contracts to the
 * default news feed source, and prepares item text for display as HTML.
 */
public class ItemLauncher
{
  /** The feed source of the news windows unless another one is set. */
  public static final FeedSource DEFAULT_SOURCE = new FeedSource();

  private ItemLauncher() {}

  /** A headline from the server (title 148, text 58, link 149, symbol 55, time 42 in GMT, else now) joins the default source. */
  public static void received(jfix.FixMessage m)
  {
    RssItemList list = new RssItemList();
    jutils.DateTimeValue time = jutils.DateTimeValue.parse(m.get(42), true);
    list.add(new RssItem(null, m.get(148), m.get(58), m.get(149), time == null ? new Date() : time.getTime(), null, m.get(55)));
    DEFAULT_SOURCE.addNews(list);
  }

  public static boolean hasLink(RssItem item)
  {
    return item != null && item.getLink() != null && item.getLink().trim().length() > 0;
  }

  public static void open(RssItem item)
  {
    if (item == null)
      return;
    if (hasLink(item)) {
      Log.showDocument(null, item.getLink().trim());
    } else {
      StringBuffer buf = new StringBuffer(item.getText());
      prepareText(buf, 0, buf.length());
      Log.showMessage(null, "<html><b>" + item.getTitle() + "</b><br>" + buf + "</html>");
    }
  }

  /** Opens a news row: an item opens itself, any other key is added to the news feeds. */
  public static void open(Object key)
  {
    if (key instanceof RssItem) {
      open((RssItem) key);
    } else if (key != null) {
      launch(java.util.Collections.singleton(key));
    }
  }

  /** Adds the keys to the items of the default feed source, which hands them to its stores. */
  public static void launch(Set keys)
  {
    Set items = DEFAULT_SOURCE.getItems();
    if (items.addAll(keys))
      DEFAULT_SOURCE.setItems(items);
  }

  /** Today's news shows the time only, older news the date and time. */
  public static String formatDate(Date date)
  {
    if (date == null)
      return "";
    Calendar now = Calendar.getInstance();
    Calendar then = Calendar.getInstance();
    then.setTime(date);
    boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
        && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    return new SimpleDateFormat(today ? "HH:mm" : "MMM dd, HH:mm").format(date);
  }

  /** Drops the item's own html and body wrappers, so the caller's wrapper is the only one. */
  public static void prepareHtml(StringBuffer buf)
  {
    String[] tags = {"<html>", "</html>", "<body>", "</body>"};
    for (int t = 0; t < tags.length; t++) {
      int at;
      while ((at = indexOfIgnoreCase(buf, tags[t])) >= 0)
        buf.delete(at, at + tags[t].length());
    }
  }

  /** Escapes the plain text between start and end for HTML and turns line breaks into <br>. */
  public static void prepareText(StringBuffer buf, int start, int end)
  {
    StringBuffer out = new StringBuffer();
    for (int i = start; i < end; i++) {
      char c = buf.charAt(i);
      switch (c) {
        case '&': out.append("&amp;"); break;
        case '<': out.append("&lt;"); break;
        case '>': out.append("&gt;"); break;
        case '\n': out.append("<br>"); break;
        case '\r': break;
        default: out.append(c);
      }
    }
    buf.replace(start, end, out.toString());
  }

  private static int indexOfIgnoreCase(StringBuffer buf, String tag)
  {
    return buf.toString().toLowerCase().indexOf(tag);
  }
}
