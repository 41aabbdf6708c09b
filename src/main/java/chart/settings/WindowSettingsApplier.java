/*
 * Hands one TwsChartSettings object to applySettings of each window passed to applyToWindow; every
 * window gets the same instance.
 */
package chart.settings;

import com.ib.chart.ChartWindow;

import belvalio.chart.TwsChartSettings;

/**
 * Applies the same chart settings to each window.
 */
class WindowSettingsApplier extends WindowAction {
    final TwsChartSettings settings;

    WindowSettingsApplier(TwsChartSettings settings) {
        this.settings = settings;
    }

    @Override
    public void applyToWindow(ChartWindow window) {
        window.applySettings(settings);
    }
}
