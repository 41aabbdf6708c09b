package chart.settings;

import com.ib.chart.ChartWindow;

/**
 * Passes the name to every window except the given one.
 */
class WindowNameSetter extends WindowAction {

    final ChartWindow window;

    final String name;

    WindowNameSetter(ChartWindow window, String name) {
        this.window = window;
        this.name = name;
    }

    @Override
    public void applyToWindow(ChartWindow chart) {
        // Identity check; the given window itself never gets the releaseName call.
        if (chart == window) {
            return;
        }

        chart.releaseName(name);
    }

}
