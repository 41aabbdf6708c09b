/*
 * Predicate matching visible chart windows, whether or not they are ready.
 */
package chart.settings;

import com.ib.chart.ChartWindow;

class VisibleWindowFilter extends WindowPredicate {

    VisibleWindowFilter() {
    }

    @Override
    public boolean matchesWindow(ChartWindow chart) {
        return chart.isVisible();
    }

}
