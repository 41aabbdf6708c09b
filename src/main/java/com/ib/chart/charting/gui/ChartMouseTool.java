package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartStrokes;

/**
 * A mouse tool that other tools can wrap: it names its plot and chart and can be told the mouse
 * was released.
 */
public interface ChartMouseTool {

	ChartStrokes getPlot();

	ChartContext2 getChart();

	default void release() {
	}
}
