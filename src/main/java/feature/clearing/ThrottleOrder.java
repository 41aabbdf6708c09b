package feature.clearing;

import java.util.Comparator;

/**
 * Orders the clearing choices of a throttle by key, then client ID, then clearing code.
 */
class ThrottleOrder implements Comparator
{
  final ClearingThrottle owner;

  ThrottleOrder(ClearingThrottle owner) {this.owner = owner;}

  public int compare(Object a, Object b)
  {
    ClearingChoice x = (ClearingChoice) a;
    ClearingChoice y = (ClearingChoice) b;
    int c = x.getKey().compareTo(y.getKey());
    if (c == 0) c = x.getClientID().compareTo(y.getClientID());
    if (c == 0) c = x.getClearing().compareTo(y.getClearing());
    return c;
  }
}
