package chart.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartSlot;
import com.ib.chart.gui.ChartWindowView;

import belvalio.chart.TwsChartSettings;

import jutils.Log;

/**
 * Predicate which returns <code>true</code> if window owns a chart which is not closed
 * with settings with the specified name which is not the current chart.
 */
class NamedChartFilter extends WindowPredicate {

    /**
     * Compared against chart setting names with Log.areEqual.
     */
    final String settingsName;

    final ChartWindowView chart;

    NamedChartFilter(ChartWindowView chart, String settingsName) {
        this.chart = chart;
        this.settingsName = settingsName;
    }

    @Override
    public boolean matchesWindow(ChartWindow window) {
        // Only slot views are checked; the window's own name plays no part.
        for (ChartSlot slot : window.getSlots()) {
            ChartWindowView v = slot.getView();

            // not current chart?
            if (v != chart) {
                // is it not closed?
                if (!v.isClosed()) {
                    // A chart without settings cannot clash and is passed over.
                    TwsChartSettings chartSettings = v.getChartSettings();

                    // has settings with the specified name?
                    if (chartSettings != null && Log.areEqual(chartSettings.getName(), settingsName)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
