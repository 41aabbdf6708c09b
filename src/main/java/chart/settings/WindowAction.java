/*
 * Base for callbacks run over registry windows. The final apply method skips any window that is
 * not a ChartWindow and passes the rest to applyToWindow.
 */
package chart.settings;

import com.ib.chart.ChartWindow;

import jclient.ClientWindow;

import trader.common.WindowCallback;

/**
 * Action applied to any window.
 */
abstract class WindowAction implements WindowCallback {

    WindowAction() {
    }

    public abstract void applyToWindow(ChartWindow window);

    public final void apply(ClientWindow item) {
        if (item instanceof ChartWindow) {
            applyToWindow((ChartWindow) item);
        }
    }

}
