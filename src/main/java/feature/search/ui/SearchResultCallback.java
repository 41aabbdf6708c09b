package feature.search.ui;

import javax.swing.SwingUtilities;

import feature.search.SearchResultSet;

/**
 * Receives the answer of a search for one SearchState and hands it to the event thread
 * (ResultSelectTask).
 */
class SearchResultCallback {
    final SearchState state;

    SearchResultCallback(SearchState state) {
        this.state = state;
    }

    void onResults(SearchResultSet results, int index) {
        SwingUtilities.invokeLater(new ResultSelectTask(this, results, index));
    }
}
