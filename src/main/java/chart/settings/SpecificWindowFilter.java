/*
 * Predicate matching only the one given window instance, compared by reference identity rather
 * than equals.
 */
package chart.settings;

import com.ib.chart.ChartWindow;

class SpecificWindowFilter extends WindowPredicate {

    final ChartWindow window;

    SpecificWindowFilter(ChartWindow window) {
        this.window = window;
    }

    @Override
    public boolean matchesWindow(ChartWindow otherChart) {
        return otherChart == window;
    }

}
