package feature.diagnostics.esignal;

import java.util.Comparator;

/**
 * Sorts the names of a ExchangesNode alphabetically, ignoring case.
 */
class ExchangeNameComparator implements Comparator
{
  final ExchangesNode owner;

  ExchangeNameComparator(ExchangesNode owner)
  {
    this.owner = owner;
  }

  public int compare(Object a, Object b)
  {
    return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
  }
}
