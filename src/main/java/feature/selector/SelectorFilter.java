package feature.selector;

/**
 * Which features the selection excludes: a feature is excluded when its group is switched off.
 * Features of unknown groups are not excluded.
 */
public class SelectorFilter {

    private final SelectorController controller;

    public SelectorFilter(SelectorController controller) {
        this.controller = controller;
    }

    public boolean isExcluded(String featureKey) {
        SelectorGroup group = SelectorGroup.find(featureKey);
        return group != null && !controller.isSelected(group);
    }
}
