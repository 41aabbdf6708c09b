/*
 * Wraps an order source so that only orders the exchange filter accepts come out. It always keeps
 * the next accepted order buffered ahead, and a null buffer marks the end.
 */
package trader.order;

import jclient.ExchangeFilter;
import jclient.FixOrder;

public class FilteredOrderIterator implements OrderSource {

  public FilteredOrderIterator(OrderSource src, ExchangeFilter filter) {
    source = src;
    this.filter = filter;
    // Reading ahead here makes isActive correct before the first getOrder call.
    current = advance();
  }

  /**
   * Returns null when the source stops being active before it yields an accepted order.
   */
  private FixOrder advance() {
    FixOrder order = null;
    while (source.isActive()) {
      FixOrder next = source.getOrder();
      if (filter.accepts(next)) {
        order = next;
        break;
      }
    }
    return order;
  }

  @Override
  public boolean isActive() {
    return current != null;
  }

  @Override
  public FixOrder getOrder() {
    // The finally block runs after the buffered order is captured for return, so the caller gets
    // it and the next order is fetched.
    try {
      return current;
    } finally {
      current = advance();
    }
  }

  private final OrderSource source;
  private final ExchangeFilter filter;
  private FixOrder current = null;
}
