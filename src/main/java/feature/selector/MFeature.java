package feature.selector;

/**
 * A feature that extends another one (its base feature): it is usable once the base is enabled.
 */
public class MFeature extends Feature {
    private final Feature baseFeature;

    public MFeature(String id, Object target, Feature baseFeature) {
        super(id, target);
        this.baseFeature = baseFeature;
    }

    public Feature getBaseFeature() {
        return baseFeature;
    }
}
