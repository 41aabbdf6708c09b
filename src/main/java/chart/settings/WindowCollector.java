/*
 * Action that tests each chart window with its predicate and adds matches to the caller's set, so
 * a registry-wide pass gathers every match.
 */
package chart.settings;

import com.ib.chart.ChartWindow;

import java.util.Set;

/**
 * Collects all matching chart windows to the provided set.
 */
class WindowCollector extends WindowAction {

    final WindowPredicate filter;

    final Set results;

    WindowCollector(WindowPredicate filter, Set results) {
        this.filter = filter;
        this.results = results;
    }

    @Override
    public void applyToWindow(ChartWindow window) {
        if (filter.matchesWindow(window)) {
            results.add(window);
        }
    }

}
