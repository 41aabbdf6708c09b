package chart.settings;

import com.ib.chart.ChartWindow;

/**
 * Reloads the charts of each window.
 */
class RefreshAction extends WindowAction {
    RefreshAction() {
    }

    @Override
    public void applyToWindow(ChartWindow window) {
        window.refresh();
    }
}
