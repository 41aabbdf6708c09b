/*
 * An attached-stop type that switches on the stop and adjustment fields and off the limit and
 * trailing ones, offered only while the stop feature selector group is enabled in the session.
 */
package pelbetec.order;

import feature.selector.Selector;
import feature.selector.SelectorGroup;

import pelbetec.AutoStop;

/**
 * Enables the stop field and the adjustment fields. Offered when the stop feature is enabled.
 */
class AdjustableStopType extends AutoStopType {
    AdjustableStopType(String name, AutoStop stop) {
        super(name, stop, null);
    }

    @Override
    public void setFlags(AutoStopFields flags) {
        flags.setStopEnabled(true);
        flags.setLimitEnabled(false);
        flags.setTrailingEnabled(false);
        flags.setAdjustEnabled(true);
    }

    @Override
    public boolean isAvailable() {
        // Checked on each call, so availability follows the current selector state.
        return getClientSession().getSelectorController().isEnabled(SelectorGroup.STOP_FEATURE);
    }

    @Override
    public Selector getSelector() {
        return SelectorGroup.STOP;
    }
}
