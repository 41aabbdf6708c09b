package feature.blotter;

import jclient.ExchangeFilter;
import jclient.FixOrder;

/**
 * Accepts the orders routed on from the given order (its children).
 */
class RoutedOrderMatcher implements ExchangeFilter {
  final TicketsPanel panel;
  final FixOrder order;

  RoutedOrderMatcher(TicketsPanel panel, FixOrder order) {
    this.panel = panel;
    this.order = order;
  }

  public boolean accepts(FixOrder other) {
    return other != order && other.getParent() == order;
  }
}
