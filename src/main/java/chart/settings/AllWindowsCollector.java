/*
 * Adds each chart window it is applied to into the caller's set, which keeps a repeated window
 * once.
 */
package chart.settings;

import java.util.Set;

import com.ib.chart.ChartWindow;

/**
 * Collects every chart window.
 */
class AllWindowsCollector extends WindowAction {
    final Set results;

    AllWindowsCollector(Set results) {
        this.results = results;
    }

    @Override
    public void applyToWindow(ChartWindow window) {
        results.add(window);
    }
}
