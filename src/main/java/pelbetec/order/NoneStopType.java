/*
 * Auto-stop choice meaning no stop. It turns off the stop, limit, trailing and adjust fields, is
 * always available, and returns null from getSelector because it has no feature selector.
 */
package pelbetec.order;

import feature.selector.Selector;

import pelbetec.AutoStop;

class NoneStopType extends AutoStopType {
    NoneStopType(String name, AutoStop stop) {
        super(name, stop, null);
    }

    @Override
    public void setFlags(AutoStopFields flags) {
        flags.setStopEnabled(false);
        flags.setLimitEnabled(false);
        flags.setTrailingEnabled(false);
        flags.setAdjustEnabled(false);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Selector getSelector() {
        return null;
    }
}
