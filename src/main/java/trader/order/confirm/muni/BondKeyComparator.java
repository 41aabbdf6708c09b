/*
 * Orders bonds by their security keys: compare casts both arguments to OrderContext, takes
 * getSecurityKey from each and lets the wrapped delegate compare the two keys.
 */
package trader.order.confirm.muni;

import java.util.Comparator;

import jclient.OrderContext;

/**
 *  use a default comparator to compare unique bond keys
 */
@SuppressWarnings("unchecked")
class BondKeyComparator
        implements Comparator
{
    final Comparator delegate;
    final BondRowSource owner;

    BondKeyComparator( BondRowSource owner, Comparator delegate )
    {
        this.owner = owner;

        this.delegate = delegate;
    }

    public int compareKeys( OrderContext bond1, OrderContext bond2 ) {
        // The delegate must accept key objects rather than OrderContext, and both bonds must be
        // non-null because getSecurityKey is called on each.
        return delegate.compare(bond1.getSecurityKey(),bond2.getSecurityKey());
    }

    public int compare( Object o1, Object o2 ) {
        return compareKeys((OrderContext) o1,(OrderContext) o2);
    }
}
