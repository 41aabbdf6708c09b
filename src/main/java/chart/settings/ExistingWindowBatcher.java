/*
 * Fills one existing chart window with charts from a settings list, up to the slots it has free,
 * then shows it.
 */
package chart.settings;

import java.util.Iterator;
import java.util.List;

import com.ib.chart.ChartWindow;

import belvalio.chart.TwsChartSettings;

/**
 * Batcher that adds new charts to one existing chart window, as many as it has room for.
 */
class ExistingWindowBatcher implements WindowBatcher {
    private final ChartWindow window;

    ExistingWindowBatcher(ChartWindow window) {
        this.window = window;
    }

    public int getCapacity() {
        // Free slots are MAX_COLUMNS minus the slots in use; zero or less means no settings are
        // applied, though the window is still shown.
        return ChartWindowManager.MAX_COLUMNS - window.getSlots().size();
    }

    public boolean createWindowsFromSettings(List settings) {
        if (settings == null || settings.isEmpty()) {
            return false;
        }
        int room = getCapacity();
        // Stops after room entries; any extras are skipped.
        for (Iterator it = settings.iterator(); it.hasNext() && room-- > 0;) {
            window.applySettings((TwsChartSettings) it.next());
        }
        window.setVisible(true);
        return true;
    }

    public void accept(List settings) {
        createWindowsFromSettings(settings);
    }
}
