package feature.rss;

import java.util.Set;

/**
 * Keeps the user's list of news feeds: receives the whole set of feed items to save.
 */
public interface FeedStore
{
  void store(Set items);
}
