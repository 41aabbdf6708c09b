package feature.diagnostics.esignal;

import java.util.Comparator;

/**
 * Sorts the names of a VenueDataNode alphabetically, ignoring case.
 */
class VenueGroupComparator implements Comparator
{
  final VenueDataNode owner;

  VenueGroupComparator(VenueDataNode owner)
  {
    this.owner = owner;
  }

  public int compare(Object a, Object b)
  {
    return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
  }
}
