package veldaren;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Registry of the client's single objects (windows, preferences) by class, and a helper that lets
 * pending events run.
 */
public final class InstanceRegistry {
    private static final Map<Class<?>, Object> registry = new HashMap<Class<?>, Object>();

    private InstanceRegistry() {
    }

    /** Registers the object under its class. */
    public static synchronized void register(Object instance) {
        registry.put(instance.getClass(), instance);
    }

    public static synchronized void unregister(Object instance) {
        registry.remove(instance.getClass());
    }

    /** The object registered under that class (or a subclass of it), or null. */
    public static synchronized Object lookup(Class<?> type) {
        Object o = registry.get(type);
        if (o != null) {
            return o;
        }
        for (Map.Entry<Class<?>, Object> e : registry.entrySet()) {
            if (type.isAssignableFrom(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    /** Lets the events already queued run (waits for them off the event thread). */
    public static void processEvents() {
        if (SwingUtilities.isEventDispatchThread() || java.awt.GraphicsEnvironment.isHeadless()) {
            return;
        }
        try {
            EventQueue.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
        } catch (Exception e) {
            Toolkit.getDefaultToolkit().sync();
        }
    }
}
