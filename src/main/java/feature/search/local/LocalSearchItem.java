/*
 * Wraps a SearchEntry as a search item. The item takes its kind from the entry and sorts in the
 * entry's own order.
 */
package feature.search.local;

import feature.search.SearchItemParent;
import feature.search.SearchScope;

public class LocalSearchItem extends SearchItemParent implements Comparable {

    private SearchEntry match;

    public SearchEntry getMatch() {

        return match;
    }

    public LocalSearchItem(SearchScope scope, SearchEntry match, int primary) {

        super(scope, match.getKind(), primary);

        this.match = match;
    }

    public int compareTo(Object object)
    {
        // The cast throws ClassCastException if this is compared with anything other than a
        // LocalSearchItem.
        LocalSearchItem i = (LocalSearchItem)object;
        return match.compareTo(i.match);
    }
}
