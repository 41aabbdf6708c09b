package feature.search;

/**
 * One row of a result page: where it comes from, the heading it goes under and its position in
 * the whole result list.
 */
public class SearchItemParent {

    private final SearchScope scope;
    private final ResultContext context;
    private final int index;

    public SearchItemParent(SearchScope scope, ResultContext context, int index) {
        this.scope = scope;
        this.context = context;
        this.index = index;
    }

    public SearchScope getScope() {
        return scope;
    }

    public ResultContext getContext() {
        return context;
    }

    public int getIndex() {
        return index;
    }
}
