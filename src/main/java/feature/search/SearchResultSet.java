package feature.search;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of results: the rows, where the page starts and where the next page starts
 * (Integer.MAX_VALUE when there is none).
 */
public class SearchResultSet {

    private final List results = new ArrayList();
    private int start;
    private int next = Integer.MAX_VALUE;

    public void add(SearchItemParent item) {
        results.add(item);
    }

    public int count() {
        return results.size();
    }

    public int size() {
        return results.size();
    }

    public SearchItemParent getResult(int i) {
        return (SearchItemParent) results.get(i);
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public boolean hasMore() {
        return next != Integer.MAX_VALUE;
    }

    public boolean hasPrevious() {
        return start > 0;
    }
}
