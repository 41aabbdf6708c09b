package com.ib.chart.charting.axis;

import org.jfree.chart.axis.NumberAxis;

/**
 * A value axis built from an axis configuration.
 */
public class ChartAxis extends NumberAxis {

	public ChartAxis(AxisConfig config) {
		super(config.getLabel());
		setAutoRange(config.isAutoRange());
	}
}
