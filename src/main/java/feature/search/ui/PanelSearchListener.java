/*
 * Relays search progress to the panel. On the event thread, it turns the reported fraction into a
 * percentage on the panel's SearchState and redraws the view.
 */
package feature.search.ui;

import javax.swing.SwingUtilities;

import feature.search.SearchListener;

/**
 * Progress of a running search, shown on the panel's progress bar.
 */
class PanelSearchListener extends SearchListener {
    private final SearchResultsPanel panel;

    PanelSearchListener(SearchResultsPanel panel, Object unused) {
        this.panel = panel;
    }

    @Override
    public void setProgress(final double progress) {
        super.setProgress(progress);
        final SearchState state = SearchResultsPanel.getSearchState(panel);
        // Without a state there is nothing to update.
        if (state == null) {
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Converts the fraction to 0 to 100; for example, 0.256 rounds to 26.
                state.setProgress((int) Math.round(progress * 100));
                panel.updateView(state);
            }
        });
    }
}
