package jclient.id;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import solleza.settings.DataType;

/**
 * Sets up the alert graphs of a chart: one secondary graph per alert data type, on the contract
 * of a given graph, so the chart shows the alert levels beside the prices.
 */
public final class AlertWindows {
    private AlertWindows() {
    }

    /**
     * Adds to the chart a graph for each of the shown types, on the contract of the graph. The
     * graph at index i shows shown[i] and takes its data from data[i] (shown[i] when data is
     * shorter).
     */
    public static void setup(TwsChartSettings chart, TwsGraphSettings graph, DataType[] shown, DataType[] data) {
        for (int i = 0; i < shown.length; i++) {
            TwsGraphSettings g = chart.getDefaultGraph();
            g.setContext(graph.getContract());
            g.setWhatToShow(shown[i]);
            g.setDataType(i < data.length ? data[i] : shown[i]);
            g.setShowVolume(false);
            chart.getGraphs().put(g.getKey(), g);
        }
    }
}
