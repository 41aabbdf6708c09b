/*
 * Adds one search entry for each feature that the feature selector does not report as selected,
 * labelled by the feature target's string form. A null feature array adds nothing.
 */
package feature.search.local.loader;

import feature.search.SearchListener;
import feature.search.local.SearchEntry;
import feature.search.local.SearchIconKind;
import feature.search.local.SearchProvider;
import feature.search.local.locator.FeatureLocator;
import feature.selector.Feature;
import feature.selector.FeatureSelector;

import java.util.HashSet;
import java.util.Set;

public class FeatureSearchLoader extends LoaderBase {
    public void load(SearchProvider search, SearchListener progressListener) {
        Set featureHelpText = new HashSet();
        FeatureSelector featureSelector = getApp().getSelector().getFeatureSelector();
        Feature[] features = featureSelector.getFeatures();
        for (int i = 0; (features != null) && (i < features.length); ++i) {
            if (!featureSelector.isFeatureSelected(features[i].getId())) {
                String helpText = features[i].getTarget().toString();
                // Targets with the same string form give only one entry; the first such feature in
                // array order supplies the locator.
                if (!featureHelpText.contains(helpText)) {
                    featureHelpText.add(helpText);
                    search.add(new SearchEntry(SearchIconKind.FEATURE, helpText, describe(helpText), new FeatureLocator(features[i].getTarget())));
                }
            }
        }
    }
    
    private String describe(String helpText) {
        return formatText(helpText);
    }
}
