/*
 * Runs one selection step against a search result set: if the set has any results, it resets the
 * listener on the attribute of result 0 and stops; otherwise it selects the stored index on the
 * owner's search state and notifies that state's listeners.
 */
package feature.search.ui;

import feature.search.SearchListener;
import feature.search.SearchResultSet;
import feature.search.local.LocalTextResult;

class ResultSelectTask implements Runnable {
    final SearchResultSet results;
    final int index;
    final SearchResultCallback owner;

    ResultSelectTask(SearchResultCallback owner, final SearchResultSet results, final int index) {
        this.owner = owner;
        this.results = results;
        this.index = index;
    }

    public void run() {
        if (results.size() > 0) {
            // Only result 0 is used, cast to LocalTextResult, and index is ignored on this path.
            LocalTextResult resultItem = (LocalTextResult) results.getResult(0);
            resultItem.getAttribute().setListener(SearchListener.DEFAULT);
            return;
        }
        // nothing found: move the search state to the given index
        owner.state.select(index);
        SearchState.notifyListeners(owner.state);
    }
}
