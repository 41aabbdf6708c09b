package feature.selector;

import java.util.ArrayList;

/**
 * The features stored in the settings file.
 */
public class ArFeatures extends ArrayList {

    private static final long serialVersionUID = 1L;

    public ArFeatures() {
    }

    /**
     * The stored feature of the group; a group with no stored feature gets one made for it (and
     * kept), so enabling it enables the group. Its target is the group, shown by its display name.
     */
    public Feature findByGroup(SelectorGroup group) {
        if (group == null) {
            return null;
        }
        for (Object o : this) {
            if (o instanceof Feature && ((Feature) o).getGroup() == group) {
                return (Feature) o;
            }
        }
        Feature feature = new Feature(group.getId(), group, group);
        add(feature);
        return feature;
    }

    /**
     * The stored feature of this id; otherwise the feature of the group of that id (see findByGroup),
     * or a new feature of that id when no group has it.
     */
    public Feature findByName(String name) {
        if (name == null) {
            return null;
        }
        for (Object o : this) {
            if (o instanceof Feature && name.equals(((Feature) o).getId())) {
                return (Feature) o;
            }
        }
        SelectorGroup group = SelectorGroup.find(name);
        if (group != null) {
            return findByGroup(group);
        }
        Feature feature = new Feature(name, name);
        add(feature);
        return feature;
    }

    /** Drops entries an older file left empty. */
    public void init() {
        removeAll(java.util.Collections.singleton(null));
    }
}
