package feature.rss;

/**
 * Gives the tag (such as a symbol) that fills the placeholder of a feed link.
 */
public interface TagHolder
{
  String getTag();
}
