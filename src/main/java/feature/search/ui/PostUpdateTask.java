package feature.search.ui;

/**
 * After a rebuild of the results: scrolls back to the top.
 */
class PostUpdateTask implements Runnable {
    private final SearchResultsPanel panel;

    PostUpdateTask(SearchResultsPanel panel) {
        this.panel = panel;
    }

    public void run() {
        SearchResultsPanel.getResultsScroll(panel).getVerticalScrollBar().setValue(0);
    }
}
