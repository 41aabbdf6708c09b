package feature.rss;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import belvalio.LinkPattern;

import jutils.Log;
import jutils.MessageCallback;

/**
 * The client's news feeds: the default link patterns of the news suppliers, handed to whoever
 * asks. No supplier is configured for this client, so the list stays empty.
 */
public class RssManager
{
  private static final RssManager INSTANCE = new RssManager();

  private final List defaultPatterns = new ArrayList();

  public static RssManager getInstance()
  {
    return INSTANCE;
  }

  /** Answers the callback, on the event thread, with the default link patterns known so far. */
  public void requestLinkPattern(final MessageCallback<Collection<LinkPattern>> callback)
  {
    final Collection<LinkPattern> patterns;
    synchronized (this) {
      patterns = new ArrayList<LinkPattern>(defaultPatterns);
    }
    Log.runLater(new Runnable() {
      public void run()
      {
        callback.onResult(patterns);
      }
    });
  }
}
