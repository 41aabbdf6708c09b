package feature.search;

import ji18n.Language;

/**
 * The "searching..." state shown while the index is built.
 */
public class SearchingOverall {

    private final String key;

    public SearchingOverall(String key) {
        this.key = key;
    }

    public String getMessage() {
        return Language.translate(key);
    }
}
