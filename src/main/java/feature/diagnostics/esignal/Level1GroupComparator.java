package feature.diagnostics.esignal;

import java.util.Comparator;

/**
 * Sorts the names of a Level1MarketDataNode alphabetically, ignoring case.
 */
class Level1GroupComparator implements Comparator
{
  final Level1MarketDataNode owner;

  Level1GroupComparator(Level1MarketDataNode owner)
  {
    this.owner = owner;
  }

  public int compare(Object a, Object b)
  {
    return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
  }
}
