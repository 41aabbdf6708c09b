package ixnorel;

import jclient.FixOrder;

/**
 * Told when the delta-neutral part of an order was validated: the hedge contract, its delta and
 * the underlying price.
 */
public interface DeltaNeutralHandler {
    void onDeltaNeutralValidated(FixOrder order, int conid, double delta, double underlyingPrice);
}
