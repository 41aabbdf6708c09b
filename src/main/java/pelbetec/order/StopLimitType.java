/*
 * Auto-stop choice for stop-limit. It enables only the stop and limit fields, is available when
 * the selector controller supports the STOP_LIMIT group, and reports that same group as its
 * selector.
 */
package pelbetec.order;

import feature.selector.Selector;
import feature.selector.SelectorGroup;

import pelbetec.AutoStop;

class StopLimitType extends AutoStopType {
    StopLimitType(String name, AutoStop stop) {
        super(name, stop, null);
    }

    @Override
    public void setFlags(AutoStopFields flags) {
        flags.setStopEnabled(true);
        flags.setLimitEnabled(true);
        flags.setTrailingEnabled(false);
        flags.setAdjustEnabled(false);
    }

    @Override
    public boolean isAvailable() {
        return getClientSession().getSelectorController().isSupported(SelectorGroup.STOP_LIMIT);
    }

    @Override
    public Selector getSelector() {
        return SelectorGroup.STOP_LIMIT;
    }
}
