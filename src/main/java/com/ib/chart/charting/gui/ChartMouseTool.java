package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartToolContext;

/**
 * A mouse tool that other tools can wrap: it names its plot and chart and can be told the mouse
 * was released.
 */
public interface ChartMouseTool {

	ChartToolContext getPlot();

	ChartContext2 getChart();

	default void release() {
	}
}
