package feature.diagnostics.esignal;

import java.util.Comparator;

/**
 * Sorts the names of a FuturesNode alphabetically, ignoring case.
 */
class FutureNameComparator implements Comparator
{
  final FuturesNode owner;

  FutureNameComparator(FuturesNode owner)
  {
    this.owner = owner;
  }

  public int compare(Object a, Object b)
  {
    return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
  }
}
