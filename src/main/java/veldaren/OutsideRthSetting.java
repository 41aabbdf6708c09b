/*
 * Exposes and changes the outside-RTH flag of an order. setOrder takes a snapshot of whether the
 * OutsideRth attribute is on. The flag can then be changed only for an order in state A whose
 * attribute was off at that moment. Turning the flag on also clears the OutsideRth attribute when
 * the attribute supports the order. isSupported is always true, and there is no selector.
 */
package veldaren;

import feature.selector.SelectorGroup;

import norrivio.attribs.OutsideRth;

import jclient.FixOrder;

import jfix.FixOrderState;

import trader.common.tag.TagLabels;

public class OutsideRthSetting
    implements OrderToggleable {

    private FixOrder order;
    /**
     * This snapshot is taken in setOrder. It is not refreshed after setOutsideRthEnabled changes
     * the order.
     */
    private boolean outsideRth;

    protected FixOrder getOrder() {
        return this.order;
    }

    public void setOrder(FixOrder order) {
        this.order = order;
        this.outsideRth = this.order != null
                          && OutsideRth.INSTANCE.isSetOn(this.order);
    }

    public boolean isEligible() {
        return this.order != null
               && this.order.getState() == FixOrderState.A
               && ! this.outsideRth;
    }

    public String getLabel() {
        return TagLabels.OUTSIDE_RTH.text();
    }

    /**
     * Returns the order's own flag, but returns false whenever the attribute was on at setOrder
     * time.
     */
    public boolean isOutsideRthEnabled() {
        return this.order != null
               && ! this.outsideRth
               && this.order.isOutsideRth();
    }

    public void setOutsideRthEnabled(boolean b) {
        if (this.order == null) {
            return;
        }
        // isEligible also covers state and the snapshot. Example: an order in a state other than A
        // is left unchanged.
        if (! this.isEligible()) {
            return;
        }
        this.order.setOutsideRth(b);
        if (b && OutsideRth.INSTANCE.isSupportedBy(this.order)) {
            this.order.setBoolean(OutsideRth.class, false);
        }
    }

    public boolean isSupported() {
        return true;
    }

    public SelectorGroup getSelector() {
        return null;
    }
}
