package feature.selector;

import java.awt.Component;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A group of features the user can switch on or off (e.g. stop orders, the scale chart). It has
 * an id, a display name and a help topic; components bound to it follow its enabled state.
 */
public class SelectorGroup implements Selector {

    private static final Map registry = new LinkedHashMap();

    public static final SelectorGroup STOP = new SelectorGroup("STOP");
    public static final SelectorGroup STOP_FEATURE = new SelectorGroup("STOP_FEATURE");
    public static final SelectorGroup STOP_LIMIT = new SelectorGroup("STOP_LIMIT");
    public static final SelectorGroup TRAILING_FEATURE = new SelectorGroup("TRAILING_FEATURE");
    public static final SelectorGroup TRAILING_LIMIT = new SelectorGroup("TRAILING_LIMIT");
    public static final SelectorGroup TRAILING_STOP = new SelectorGroup("TRAILING_STOP");

    private final String id;
    private final String name;
    private final String helpTopic;
    private boolean enabled = true;
    private final List bound = new ArrayList();

    public SelectorGroup() {
        this(null, null, null);
    }

    public SelectorGroup(String id) {
        this(id, id, id);
    }

    public SelectorGroup(String id, String name, String helpTopic) {
        this.id = id;
        this.name = name;
        this.helpTopic = helpTopic;
        if (id != null) {
            synchronized (registry) {
                if (!registry.containsKey(id)) {
                    registry.put(id, this);
                }
            }
        }
    }

    /** The group registered under this id, or null. */
    public static SelectorGroup find(String id) {
        synchronized (registry) {
            return (SelectorGroup) registry.get(id);
        }
    }

    public static List all() {
        synchronized (registry) {
            return new ArrayList(registry.values());
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHelpTopic() {
        return helpTopic;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        refresh();
    }

    /** Binds a component: it is enabled only while the group is. */
    public void bind(Component component) {
        prune();
        bound.add(new WeakReference(component));
        component.setEnabled(enabled);
    }

    /** Drops entries whose components have been collected. */
    private void prune() {
        for (Iterator it = bound.iterator(); it.hasNext();) {
            if (((WeakReference) it.next()).get() == null) {
                it.remove();
            }
        }
    }

    /** Brings the bound components up to date. */
    public void refresh() {
        for (Iterator it = bound.iterator(); it.hasNext();) {
            Component c = (Component) ((WeakReference) it.next()).get();
            if (c == null) {
                it.remove();
            } else {
                c.setEnabled(enabled);
            }
        }
    }

    @Override
    public String toString() {
        return name == null ? String.valueOf(id) : name;
    }
}
