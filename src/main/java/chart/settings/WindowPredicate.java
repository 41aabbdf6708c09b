/*
 * Base for registry search filters. accepts is false for anything that is not a ChartWindow and
 * otherwise defers to matchesWindow.
 */
package chart.settings;

import com.ib.chart.ChartWindow;

import jclient.ClientWindow;

import trader.common.SlotFilter;

abstract class WindowPredicate implements SlotFilter {

    WindowPredicate() {
    }

    public abstract boolean matchesWindow(ChartWindow chart);

    public final boolean accepts(ClientWindow item) {
        return item instanceof ChartWindow && matchesWindow((ChartWindow) item);
    }

}
