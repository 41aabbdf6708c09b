package belvalio;

import trader.order.UpdatePricesPresets;

/**
 * Keeps the presets of the last "update prices" edit for the next one.
 */
public class UpdatePricesCache {
    private UpdatePricesPresets presets;

    /** The kept presets; fresh ones before any were kept. */
    public synchronized UpdatePricesPresets load() {
        return presets != null ? presets : new UpdatePricesPresets();
    }

    public synchronized void store(UpdatePricesPresets presets) {
        this.presets = presets;
    }
}
