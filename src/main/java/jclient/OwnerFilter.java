package jclient;

/**
* Filter that limits a listing to the open orders
* that belong to one specific order entry.
*/
public class OwnerFilter implements ExchangeFilter {
  
    private final OrderContext owner;

    public OwnerFilter(OrderContext owner) {
        this.owner = owner;
    }
    /**
* Examines the passed in FixOrder object and returns
* a true/false value indicating whether the order should
* be included in the listing.
*
* @param order Item to be tested with the filter.
* @return TRUE is returned if the order should be included.
*/
    public boolean accepts(FixOrder order) {
        // Closed orders are rejected before the owner is checked.
        if (!order.getState().isOpen())
            return false;
        // Identity comparison: only the very same OrderContext instance matches, not an equal one.
        if (order.getOwner() == owner)
            return true;
        else
            return false;
    }
}
