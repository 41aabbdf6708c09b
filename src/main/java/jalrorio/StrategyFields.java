package jalrorio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The values of a strategy's fields by key. The listeners hear the key of each change; while
 * values are set from outside the fields the model reports itself updating.
 */
public class StrategyFields {
    private final Map<String, Object> values = new HashMap<String, Object>();
    private final List<ValueListener<String>> listeners = new ArrayList<ValueListener<String>>();
    private boolean updating;

    public synchronized Object get(String key) {
        return values.get(key);
    }

    /** Stores a value typed or chosen in a field. */
    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    /** Sets a value from outside the fields and shows it in them. */
    public void set(String key, Object value) {
        updating = true;
        try {
            put(key, value);
            fireChanged(key);
        } finally {
            updating = false;
        }
    }

    public boolean isUpdating() {
        return updating;
    }

    public void addListener(ValueListener<String> listener) {
        listeners.add(listener);
    }

    public void fireChanged(String key) {
        for (ValueListener<String> l : new ArrayList<ValueListener<String>>(listeners)) {
            l.applyValue(key);
        }
    }
}
