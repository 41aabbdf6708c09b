package feature.search.local.locator;

import feature.search.SearchItemBase;

/**
 * Opens what a search entry stands for. Its title is the entry's name unless it has its own.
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
