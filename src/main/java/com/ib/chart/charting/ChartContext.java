package com.ib.chart.charting;

/**
 * What a renderer needs to know of the chart it draws for: its layout and its options.
 */
public interface ChartContext {

	ChartLayout getLayout();

	ChartOptions getOptions();
}
