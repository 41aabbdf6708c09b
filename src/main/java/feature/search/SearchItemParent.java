package feature.search;

/**
 * One row of a result page: where it comes from, the heading it goes under and its position in
 * the whole result list.
 */
public class SearchItemParent {

    private final SearchScope scope;
    private final ListenerContext context;
    private final int index;

    public SearchItemParent(SearchScope scope, ListenerContext context, int index) {
        this.scope = scope;
        this.context = context;
        this.index = index;
    }

    public SearchScope getScope() {
        return scope;
    }

    public ListenerContext getContext() {
        return context;
    }

    public int getIndex() {
        return index;
    }
}
