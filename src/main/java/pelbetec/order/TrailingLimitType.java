/*
 * Auto-stop choice for a trailing limit. It enables only the trailing field, is available when
 * TRAILING_FEATURE is enabled, and reports TRAILING_LIMIT as its selector. Its flags are the same
 * as the trailing stop choice's.
 */
package pelbetec.order;

import feature.selector.Selector;
import feature.selector.SelectorGroup;

import pelbetec.AutoStop;

class TrailingLimitType extends AutoStopType {
    TrailingLimitType(String name, AutoStop stop) {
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
        return SelectorGroup.TRAILING_LIMIT;
    }
}
