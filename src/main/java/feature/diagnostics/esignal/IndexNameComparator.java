package feature.diagnostics.esignal;

import java.util.Comparator;

/**
 * Sorts the names of a IndexesNode alphabetically, ignoring case.
 */
class IndexNameComparator implements Comparator
{
  final IndexesNode owner;

  IndexNameComparator(IndexesNode owner)
  {
    this.owner = owner;
  }

  public int compare(Object a, Object b)
  {
    return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
  }
}
