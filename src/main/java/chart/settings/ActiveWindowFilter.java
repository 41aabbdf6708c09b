/*
 * Predicate that matches only chart windows which are both visible and ready.
 */
package chart.settings;

import com.ib.chart.ChartWindow;

class ActiveWindowFilter extends WindowPredicate {

    ActiveWindowFilter() {
    }

    @Override
    public boolean matchesWindow(ChartWindow chart) {
        return chart.isVisible() && chart.isReady();
    }

}
