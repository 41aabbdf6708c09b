/*
 * Locator identified by a code string, optionally tied to an icon set and a feature. The title
 * falls back to the code and the code falls back to the title. Opening it enables its feature when
 * it has one.
 */
package feature.search.local.locator;

import feature.selector.Feature;
import trader.common.IconSet;

/**
 * A locator with a code of its own. The public constants are the windows the search lists.
 */
public class LocatorKind extends SearchLocator {

    /**
     * The main window entry has no icon set, only its feature.
     */
    public static final LocatorKind MAIN_WINDOW = new LocatorKind("Main_Window", null, new Feature("MAIN_WINDOW", "Main_Window"));

    private final String code;
    private final IconSet iconKey;
    private final Feature feature;

    public LocatorKind(String code) {
        this(code, null, null);
    }

    public LocatorKind(String code, IconSet iconKey, Feature feature) {
        this.code = code;
        this.iconKey = iconKey;
        this.feature = feature;
    }

    @Override
    public String getTitle() {
        // Until SearchEntry sets a translated title, the code shows as the title.
        String title = super.getTitle();
        return title != null ? title : code;
    }

    @Override
    public String getCode() {
        // When the code is null, the title stands in; the title is the one place that can supply
        // it.
        return code != null ? code : getTitle();
    }

    public IconSet getIconKey() {
        return iconKey;
    }

    public Feature getFeature() {
        return feature;
    }

    public boolean isVisible() {
        return true;
    }

    @Override
    public void open() {
        // Without a feature, opening does nothing.
        if (feature != null) {
            feature.setEnabled(true);
        }
    }
}
