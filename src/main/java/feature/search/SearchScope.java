package feature.search;

/**
 * Where a search result comes from.
 */
public enum SearchScope {
    LOCAL,
    WEB
}
