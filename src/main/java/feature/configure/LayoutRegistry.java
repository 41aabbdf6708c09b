package feature.configure;

import java.util.HashMap;
import java.util.Map;

/**
 * Layouts registered with the settings window by name, with the tree key that edits them.
 */
public class LayoutRegistry {

    private final Map keys = new HashMap();

    public void register(String layoutName, String key) {
        keys.put(layoutName, key);
    }

    public String getKey(String layoutName) {
        return (String) keys.get(layoutName);
    }

    public void clear() {
        keys.clear();
    }
}
