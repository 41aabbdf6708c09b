package jalrorio.data;

import java.util.HashMap;
import java.util.Map;

import jalrorio.ComboDataKey;
import jalrorio.ComboStrategyModel;

/**
 * Maps combo keys to strategy models in a plain HashMap, so an instance shared across threads needs
 * outside locking.
 */
public class ComboCache {
    private final Map entries = new HashMap();

    public ComboCache() {
        super();
    }

    /**
     * Returns null both for an absent key and for a key stored with a null model; use contains to
     * tell them apart.
     */
    public ComboStrategyModel get(ComboDataKey key) {
        return ((ComboStrategyModel) entries.get(key));
    }

    public ComboStrategyModel getByParts(String symbol, String exchange, String currency, int index) {
        return this.get(this.makeKey(symbol, exchange, currency, index));
    }

    /**
     * Same lookup with index fixed at 0.
     */
    public ComboStrategyModel getByPartsDefault(String symbol, String exchange, String currency) {
        return this.getByParts(symbol, exchange, currency, 0);
    }

    public void put(ComboDataKey key, ComboStrategyModel model) {
        this.entries.put(key, model);
    }

    public boolean contains(ComboDataKey key) {
        return this.entries.containsKey(key);
    }

    public void clear() {
        this.entries.clear();
    }

    private ComboDataKey makeKey(String symbol, String exchange, String currency, int index) {
        return new ComboDataKey(symbol, exchange, currency, index);
    }
}
