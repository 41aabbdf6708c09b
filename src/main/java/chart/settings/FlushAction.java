package chart.settings;

import com.ib.chart.ChartWindow;

/**
 * Flush all annotations and markers in one window.
 */
class FlushAction extends WindowAction {

    /**
     * Affects one window only; shared collections are left untouched.
     */
    FlushAction() {}
    
    @Override
    public void applyToWindow(ChartWindow window) {
        window.flushMarkers();
    }

}
