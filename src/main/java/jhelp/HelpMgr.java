package jhelp;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Which help page belongs to which component or menu (by key).
 */
public class HelpMgr {
    private static final HelpMgr INSTANCE = new HelpMgr();

    private final Map<Object, String> keys = new WeakHashMap<Object, String>();

    public static HelpMgr getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object component, String key) {
        keys.put(component, key);
    }

    public synchronized String getKey(Object component) {
        return keys.get(component);
    }

    /** Shows the page of component; false if it has none. */
    public boolean show(Object component) {
        String key = getKey(component);
        if (key == null) {
            return false;
        }
        HelpManager.getInstance().showTopic(key);
        return true;
    }
}
