/*
 * Wraps an order iterator so it yields only orders the exchange filter accepts, or all orders when
 * the filter is null. The next match is always fetched in advance, so hasNext just tests the
 * buffered order.
 */
package trader.order;

import java.util.Iterator;
import java.util.NoSuchElementException;

import jclient.ExchangeFilter;
import jclient.FixOrder;

/**
 * Walks the orders a filter accepts, looking one order ahead.
 */
public class OrderIterator implements Iterator<FixOrder> {
    private final Iterator<FixOrder> source;
    private final ExchangeFilter filter;
    private FixOrder next;

    public OrderIterator(Iterator<FixOrder> source, ExchangeFilter filter) {
        this.source = source;
        this.filter = filter;
        // The source is read up to its first match already at construction.
        next = advance();
    }

    private FixOrder advance() {
        while (source.hasNext()) {
            FixOrder order = source.next();
            if (filter == null || filter.accepts(order))
                return order;
        }
        return null;
    }

    public boolean hasNext() {
        return next != null;
    }

    public FixOrder next() {
        if (next == null)
            throw new NoSuchElementException();
        FixOrder order = next;
        next = advance();
        return order;
    }
}
