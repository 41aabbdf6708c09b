package feature.selector;

import ji18n.Language;

/**
 * A feature the user can enable: it belongs to a feature group and names the target (menu
 * entry, page or tool) it opens.
 */
public class Feature {

    public static final Feature BASKET_ORDERS = new Feature("BASKET_ORDERS", "Basket_Orders");
    public static final Feature VAR = new Feature("VAR", "VaR");
    public static final Feature VOLATILITY = new Feature("VOLATILITY", "Volatility");

    private final String id;
    private final Object target;
    private final SelectorGroup group;
    private boolean enabled;

    public Feature(String id, Object target) {
        this(id, target, null);
    }

    public Feature(String id, Object target, SelectorGroup group) {
        this.id = id;
        this.target = target;
        this.group = group != null ? group : groupFor(id, target);
    }

    /** The group of this id; one made here is named by the feature's display text. */
    private static SelectorGroup groupFor(String id, Object target) {
        SelectorGroup g = SelectorGroup.find(id);
        return g != null ? g : new SelectorGroup(id, ji18n.LanguageBundles.getDisplayString(String.valueOf(target)), id);
    }

    public String getId() {
        return id;
    }

    /** The key the feature is stored and filtered by (its id). */
    public String getKey() {
        return id;
    }

    public Object getTarget() {
        return target;
    }

    public SelectorGroup getGroup() {
        return group;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (group != null) {
            group.setEnabled(enabled);
        }
    }

    /** What the feature dialog shows for this feature. */
    public Feature getDescriptor() {
        return this;
    }

    public String getTitle() {
        return Language.translate(String.valueOf(target));
    }

    @Override
    public String toString() {
        return id;
    }
}
