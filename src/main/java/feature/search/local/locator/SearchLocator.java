package feature.search.local.locator;

import feature.search.SearchItemBase;

/**
 * Opens what a search entry stands for. Its title is the display text of the entry's name.
 */
public abstract class SearchLocator extends SearchItemBase {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Whether the thing can be opened now (e.g. its feature is enabled). */
    public boolean isEnabled() {
        return true;
    }
}
