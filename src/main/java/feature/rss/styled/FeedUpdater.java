package feature.rss.styled;

import java.util.Set;

import javax.swing.SwingUtilities;

import feature.rss.FeedStore;

/** The feed source's items changed: the panel's rows follow on the event thread. */
class FeedUpdater implements FeedStore
{
  FeedUpdater(NewsFeedsPanel owner)
  {
    this.owner = owner;
  }

  public void store(Set items)
  {
    SwingUtilities.invokeLater(new DelayedSync(owner));
  }

  final NewsFeedsPanel owner;
}
