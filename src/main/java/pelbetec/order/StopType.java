/*
 * Auto-stop choice for a plain stop. It enables only the stop field and is available when
 * STOP_FEATURE is enabled. It reports STOP as its selector, a different group from the one it
 * checks.
 */
package pelbetec.order;

import feature.selector.Selector;
import feature.selector.SelectorGroup;

import pelbetec.AutoStop;

class StopType extends AutoStopType {
    StopType(String name, AutoStop stop) {
        super(name, stop, null);
    }

    @Override
    public void setFlags(AutoStopFields flags) {
        flags.setStopEnabled(true);
        flags.setLimitEnabled(false);
        flags.setTrailingEnabled(false);
        flags.setAdjustEnabled(false);
    }

    @Override
    public boolean isAvailable() {
        return getClientSession().getSelectorController().isEnabled(SelectorGroup.STOP_FEATURE);
    }

    @Override
    public Selector getSelector() {
        return SelectorGroup.STOP;
    }
}
