/*
 * Supplies a chart's ChartAction and is told whether the chart is active.
 */
package chart.settings;

public interface ChartActionProvider {

    ChartAction getChartAction();

    void setChartActive(boolean active);
}
