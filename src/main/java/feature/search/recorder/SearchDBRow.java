package feature.search.recorder;

import java.io.Serializable;

import feature.selector.SelectorGroup;

/**
 * A stored row of the search index: its type (a search key or "List"), the tabs leading to it,
 * a target, its name and the id of the feature group it needs.
 */
public class SearchDBRow implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String type;
    private final ArParent parents;
    private final ArParent target;
    private final String name;
    private final String selectorId;

    public SearchDBRow(String type, ArParent parents, ArParent target, String name, String selectorId) {
        this.type = type;
        this.parents = parents;
        this.target = target;
        this.name = name;
        this.selectorId = selectorId;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /** Where the option sits: the given target, else the tabs leading to it. */
    public ArParent getTarget() {
        return target != null ? target : parents;
    }

    /** The key the feature selector knows the row by. */
    public String getKey() {
        return selectorId != null ? selectorId : name;
    }

    public SelectorGroup getSelectorGroup() {
        return selectorId == null ? null : SelectorGroup.find(selectorId);
    }

    @Override
    public int hashCode() {
        int code = name == null ? 0 : name.hashCode();
        return 31 * code + (type == null ? 0 : type.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        SearchDBRow r = (SearchDBRow) o;
        return eq(type, r.type) && eq(name, r.name) && eq(selectorId, r.selectorId);
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
