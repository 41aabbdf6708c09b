package chart.settings;

import com.ib.chart.ChartWindow;

/**
 * Predicate that returns <code>true</code> for chart window with the
 * specified id.
 */
class WindowIdFilter extends WindowPredicate {

    /**
     * Matching is left to the window's hasId, not to a plain field comparison.
     */
    final int windowId;

    WindowIdFilter(int windowId) {
        this.windowId = windowId;
    }

    @Override
    public boolean matchesWindow(ChartWindow chart) {
        return chart.hasId(windowId);
    }

}
