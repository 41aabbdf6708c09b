/*
 * Predicate that records chart settings names in a shared set and matches the first window holding
 * a name already seen.
 */
package chart.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartSlot;

import java.util.Set;

import belvalio.chart.TwsChartSettings;

/**
 * Predicate which returns <code>true</code> if chart contains settings
 * which name is already used.
 */
class DuplicateNameFinder extends WindowPredicate {

    /**
     * Shared across every window of one search, so a name seen in an earlier window makes a later
     * window match.
     */
    final Set names;

    DuplicateNameFinder(Set names) {
        this.names = names;
    }

    @Override
    public boolean matchesWindow(ChartWindow window) {
        boolean result = false;

        for (ChartSlot slot : window.getSlots()) {
            TwsChartSettings chartSettings = slot.getView().getChartSettings();

            // Charts with neither indicators nor overlays are skipped, so their names are neither
            // checked nor recorded.
            if (chartSettings == null || chartSettings.getIndicators().isEmpty()
                    && chartSettings.getOverlays().isEmpty()) {
                continue;
            }

            String name = chartSettings.getName();

            if (names.contains(name)) {
                result = true;
                break;
            }

            names.add(name);
        }

        return result;
    }

}
