package chart.settings;

import com.ib.chart.ChartWindow;

/**
 * Clears all annotations and markers in one window.
 */
class ClearAction extends WindowAction {

    /**
     * Affects one window only; shared markers are cleared by ChartWindowManager.clearAll.
     */
    ClearAction() {}
    
    @Override
    public void applyToWindow(ChartWindow window) {
        window.clearMarkers();
    }

}
