/*
 * Auto-stop choice for a trailing stop. It enables only the trailing field, is available when
 * TRAILING_FEATURE is enabled, and reports TRAILING_STOP as its selector. It differs from the
 * trailing limit choice only in that selector.
 */
package pelbetec.order;

import feature.selector.Selector;
import feature.selector.SelectorGroup;

import pelbetec.AutoStop;

class TrailingStopType extends AutoStopType {
    TrailingStopType(String name, AutoStop stop) {
        super(name, stop, null);
    }

    @Override
    public void setFlags(AutoStopFields flags) {
        flags.setStopEnabled(false);
        flags.setLimitEnabled(false);
        flags.setTrailingEnabled(true);
        flags.setAdjustEnabled(false);
    }

    @Override
    public boolean isAvailable() {
        return getClientSession().getSelectorController().isEnabled(SelectorGroup.TRAILING_FEATURE);
    }

    @Override
    public Selector getSelector() {
        return SelectorGroup.TRAILING_STOP;
    }
}
