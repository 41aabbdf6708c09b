package jalrorio.data;

import java.util.HashMap;
import java.util.Map;

import jalrorio.ComboDataKey;
import jalrorio.ComboFieldEditor;

/**
 * Maps combo keys to field editors in a plain HashMap, so an instance shared across threads needs
 * outside locking.
 */
public class ComboCache {
    private final Map entries = new HashMap();

    public ComboCache() {
        super();
    }

    /**
     * Returns null both for an absent key and for a key stored with a null editor; use contains to
     * tell them apart.
     */
    public ComboFieldEditor get(ComboDataKey key) {
        return ((ComboFieldEditor) entries.get(key));
    }

    public ComboFieldEditor getByParts(String symbol, String exchange, String currency, int index) {
        return this.get(this.makeKey(symbol, exchange, currency, index));
    }

    /**
     * Same lookup with index fixed at 0.
     */
    public ComboFieldEditor getByPartsDefault(String symbol, String exchange, String currency) {
        return this.getByParts(symbol, exchange, currency, 0);
    }

    public void put(ComboDataKey key, ComboFieldEditor editor) {
        this.entries.put(key, editor);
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
