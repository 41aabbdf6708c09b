package feature.diagnostics.esignal;

import java.util.Comparator;

/**
 * Sorts the names of a ServicesNode alphabetically, ignoring case.
 */
class ServiceNameComparator implements Comparator
{
  final ServicesNode owner;

  ServiceNameComparator(ServicesNode owner)
  {
    this.owner = owner;
  }

  public int compare(Object a, Object b)
  {
    return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
  }
}
