/*
 * Predicate matching a chart window whose active chart has graph settings equal to the given ones.
 */
package chart.settings;

import com.ib.chart.ChartWindow;

import belvalio.chart.TwsGraphSettings;

import jutils.Log;

class GraphSettingsFilter extends WindowPredicate {
    
    final TwsGraphSettings graphSettings;
    
    GraphSettingsFilter(TwsGraphSettings graphSettings) {
        this.graphSettings = graphSettings;
    }
    
    @Override
    public boolean matchesWindow(ChartWindow chart) {
        // Only the main panel's active chart is compared; other charts in the window are ignored.
        return Log.areEqual(chart.getMainPanel().getActiveChart().getChartSettings().getGraphSettings(), graphSettings);
    }
    
}
