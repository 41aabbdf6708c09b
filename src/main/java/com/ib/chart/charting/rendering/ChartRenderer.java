package com.ib.chart.charting.rendering;

import org.jfree.chart.axis.ValueAxis;

import com.ib.chart.charting.ChartContext2;

/**
 * Draws a chart's plots; the scroll model asks it for the time axis and tells it to drop what it
 * cached when the visible range changes.
 */
public class ChartRenderer {
	private final ChartContext2 chart;
	private boolean valid;

	public ChartRenderer(ChartContext2 chart) {
		this.chart = chart;
	}

	/** The time axis of the main plot, or null while the chart has none. */
	public ValueAxis getTimeAxis() {
		return chart.getTimeAxis();
	}

	public boolean isValid() {
		return valid;
	}

	public void invalidate() {
		valid = false;
	}

	public void validate() {
		valid = true;
	}
}
