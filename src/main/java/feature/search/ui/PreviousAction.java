/*
 * The "Previous" button: moves the panel's SearchState back one page and notifies the state's
 * listeners.
 */
package feature.search.ui;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.IconSet;

/**
 * "Previous": moves the search state back to the start of the page before.
 */
class PreviousAction extends TaggedAction {
    private final SearchResultsPanel panel;

    PreviousAction(SearchResultsPanel panel, String name, IconSet icon) {
        super(name, icon);
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        SearchState state = SearchResultsPanel.getSearchState(panel);
        // Does nothing without a state or an earlier page. select then drops the remembered starts
        // at or after the one it returns to.
        if (state != null && state.hasPrevious()) {
            state.select(state.getPreviousStart());
            SearchState.notifyListeners(state);
        }
    }
}
