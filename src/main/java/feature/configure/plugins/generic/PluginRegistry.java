package feature.configure.plugins.generic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Every settings tree root in the process. When the settings window closes, all trees forget
 * their built pages so they are made again, with fresh values, next time.
 */
public final class PluginRegistry {

    private static final Map roots = Collections.synchronizedMap(new WeakHashMap());

    private PluginRegistry() {
    }

    public static void register(ConfigPlugin root) {
        roots.put(root, Boolean.TRUE);
    }

    public static List getRoots() {
        synchronized (roots) {
            return new ArrayList(roots.keySet());
        }
    }

    public static void refreshAll() {
        for (Object root : getRoots()) {
            ((ConfigPlugin) root).reload();
        }
    }
}
