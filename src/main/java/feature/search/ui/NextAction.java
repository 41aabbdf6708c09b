package feature.search.ui;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.IconSet;

/**
 * "Next": moves the search state to the first result that did not fit on the page.
 */
class NextAction extends TaggedAction {
    private final SearchResultsPanel panel;

    NextAction(SearchResultsPanel panel, String name, IconSet icon) {
        super(name, icon);
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        SearchState state = SearchResultsPanel.getSearchState(panel);
        if (state != null && state.getNextStart() >= 0) {
            state.select(state.getNextStart());
            SearchState.notifyListeners(state);
        }
    }
}
