package feature.search.local;

import feature.search.SearchQuery;
import feature.search.SearchResultSet;

/**
 * Takes the entries the loaders find and answers queries page by page.
 */
public interface SearchProvider {

    int count();

    void consider(SearchEntry candidate);

    void onItemRemoved(SearchEntry removed);

    SearchResultSet search(SearchQuery query, int start, int pageSize);

    /** The name the loaders hand their entries in by. */
    default void add(SearchEntry candidate) {
        consider(candidate);
    }
}
