package veldaren;

import jclient.FixOrder;

/**
 * An order setting shown as a toggle in lists: set for an order, eligible or not, with a label.
 */
public interface OrderToggleable {
    void setOrder(FixOrder order);

    boolean isEligible();

    String getLabel();
}
