package feature.selector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The features the user has: which are switched on (selected), which were used, and the list
 * the search offers.
 */
public class FeatureSelector {

    private final Map features = new LinkedHashMap();
    private final Set selected = new HashSet();
    private final Map lastUsed = new LinkedHashMap();

    public FeatureSelector() {
    }

    public void addFeature(Feature feature) {
        features.put(feature.getId(), feature);
    }

    public Feature[] getFeatures() {
        return (Feature[]) features.values().toArray(new Feature[features.size()]);
    }

    /** Whether the feature with this id (or key) is switched on. */
    public boolean isFeatureSelected(String id) {
        return id != null && selected.contains(id);
    }

    public boolean isEnabled(Feature feature) {
        return feature != null && (selected.contains(feature.getId()) || feature.isEnabled());
    }

    /** Switches a feature on. */
    public void select(Feature feature) {
        addFeature(feature);
        selected.add(feature.getId());
        feature.setEnabled(true);
    }

    public void deselect(Feature feature) {
        selected.remove(feature.getId());
        feature.setEnabled(false);
    }

    /** Records that the feature was used now. */
    public void markUsed(Feature feature) {
        lastUsed.put(feature.getId(), Long.valueOf(System.currentTimeMillis()));
    }

    public long getLastUsed(Feature feature) {
        Long t = (Long) lastUsed.get(feature.getId());
        return t == null ? 0 : t.longValue();
    }

    /** Brings the features' switches in line with the selection: on exactly when selected. */
    public void update() {
        for (Object o : features.values()) {
            Feature feature = (Feature) o;
            feature.setEnabled(selected.contains(feature.getId()));
        }
    }

    public List getSelectedIds() {
        return new ArrayList(selected);
    }
}
