package feature.search.ui;

import javax.swing.JComponent;

import feature.search.SearchItemParent;

/**
 * Makes the row component of one search result.
 */
abstract class ResultRenderer {
    final SearchResultsPanel panel;

    ResultRenderer(SearchResultsPanel panel) {
        this.panel = panel;
    }

    abstract JComponent render(SearchItemParent result);
}
