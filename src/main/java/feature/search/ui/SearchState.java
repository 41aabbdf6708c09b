package feature.search.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.search.SearchResultSet;
import feature.search.SearchingOverall;

/**
 * What the search results panel shows: a running search with its progress, a status message, or
 * a page of results (with the starts of the earlier pages for "Previous").
 */
public class SearchState {
    private final BoundedRangeModel progress = new DefaultBoundedRangeModel(0, 0, 0, 100);
    private final List listeners = new ArrayList();
    private final ArrayList previousStarts = new ArrayList();
    private SearchResultSet results;
    private Status status;
    private SearchingOverall searching;
    private boolean progressUpdate;
    private int start;
    private int nextStart = -1;

    /** A message shown instead of results. */
    public static class Status {
        private final String text;

        public Status(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public boolean isProgressUpdate() {
        return progressUpdate;
    }

    public BoundedRangeModel getProgress() {
        return progress;
    }

    /** Moves the progress bar only; the rows shown stay. */
    public void setProgress(int value) {
        progress.setValue(value);
        progressUpdate = true;
    }

    public boolean isSearching() {
        return searching != null;
    }

    public SearchingOverall getSearchingOverall() {
        return searching;
    }

    public void setSearching(SearchingOverall searching) {
        this.searching = searching;
        this.results = null;
        this.status = null;
        progressUpdate = false;
        progress.setValue(0);
    }

    public boolean hasResults() {
        return results != null;
    }

    public SearchResultSet getResults() {
        return results;
    }

    public void setResults(SearchResultSet results) {
        this.results = results;
        this.searching = null;
        this.status = null;
        this.nextStart = -1;
        progressUpdate = false;
    }

    public boolean hasStatus() {
        return status != null;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(String text) {
        this.status = text == null ? null : new Status(text);
        this.results = null;
        this.searching = null;
        progressUpdate = false;
    }

    public int getStart() {
        return start;
    }

    public int getNextStart() {
        return nextStart;
    }

    /** The index of the first result that did not fit on the page shown. */
    public void setNextStart(int nextStart) {
        this.nextStart = nextStart;
    }

    public boolean hasPrevious() {
        return !previousStarts.isEmpty();
    }

    /** Moves to the page starting at index; a smaller index goes back to the page before. */
    public void select(int index) {
        if (index < start) {
            while (!previousStarts.isEmpty() && ((Integer) previousStarts.get(previousStarts.size() - 1)).intValue() >= index) {
                previousStarts.remove(previousStarts.size() - 1);
            }
        } else if (index > start) {
            previousStarts.add(Integer.valueOf(start));
        }
        start = index;
        progressUpdate = false;
    }

    /** The start of the page before the current one (0 when there is none). */
    public int getPreviousStart() {
        return previousStarts.isEmpty() ? 0 : ((Integer) previousStarts.get(previousStarts.size() - 1)).intValue();
    }

    static void notifyListeners(SearchState state) {
        ChangeEvent event = new ChangeEvent(state);
        Object[] copy = state.listeners.toArray();
        for (int i = 0; i < copy.length; i++) {
            ((ChangeListener) copy[i]).stateChanged(event);
        }
    }
}
