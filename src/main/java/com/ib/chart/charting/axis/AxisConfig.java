package com.ib.chart.charting.axis;

/**
 * How an axis of a chart is built: its label and whether it fits its range to the data.
 */
public class AxisConfig {
	private final String label;
	private final boolean autoRange;

	public AxisConfig(String label, boolean autoRange) {
		this.label = label;
		this.autoRange = autoRange;
	}

	public String getLabel() {
		return label;
	}

	public boolean isAutoRange() {
		return autoRange;
	}
}
