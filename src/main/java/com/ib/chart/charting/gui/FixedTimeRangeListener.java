package com.ib.chart.charting.gui;

/**
 * Moves a chart of fixed span: the selected range is shown with the chart's span kept.
 */
class FixedTimeRangeListener implements TimeRangeListener {
	private final TimeScrollModel model;

	FixedTimeRangeListener(TimeScrollModel model) {
		this.model = model;
	}

	public void rangeChanged(long start, long end, boolean atEnd) {
		long span = TimeScrollModel.modelChart(model).getFixedSpan();
		if (span > 0) {
			start = end - span;
		}
		TimeScrollModel.modelChart(model).setTimeRange(start, end);
	}
}
