/*
 * Adapts an untyped Comparator over bonds: compare casts both arguments to OrderContext and passes
 * them unchanged to the wrapped delegate, so the ordering is entirely the delegate's.
 */
package trader.order.confirm.muni;

import java.util.Comparator;

import jclient.OrderContext;

/**
 *  delegate comparison operator
 */
@SuppressWarnings("unchecked")
class BondComparator
        implements Comparator
{
    /**
     * Receives the bonds themselves, not their keys.
     */
    final Comparator delegate;
    final BondRowSource owner;

    /**
     *  compare(bond1,bond2) = delegate.compare(bond1,bond2)
     */
    BondComparator( BondRowSource owner, Comparator delegate )
    {
        this.owner = owner;

        this.delegate = delegate;
    }

    /**
     *  compare(bond1,bond2) = delegate.compare(bond1,bond2)
     */
    public int compareBonds( OrderContext bond1, OrderContext bond2 ) {
        return delegate.compare(bond1,bond2);
    }

    /**
     *  compare(bond1,bond2) = delegate.compare(bond1,bond2)
     */
    public int compare( Object o1, Object o2 ) {
        // An argument that is not an OrderContext throws ClassCastException here, before the
        // delegate sees it.
        return compareBonds((OrderContext) o1,(OrderContext) o2);
    }
}
