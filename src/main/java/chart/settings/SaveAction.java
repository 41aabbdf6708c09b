package chart.settings;

import com.ib.chart.ChartWindow;

/**
 * Save all annotations and markers in one window.
 */
class SaveAction extends WindowAction {

    /**
     * Affects one window only; shared markers are marked saved by ChartWindowManager.saveAll.
     */
    SaveAction() {}
    
    @Override
    public void applyToWindow(ChartWindow window) {
        window.saveMarkers();
    }

}
