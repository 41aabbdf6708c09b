package com.ib.chart.charting.gui;

/**
 * Scrolls the chart to the selected range; at the end the chart follows new bars.
 */
class ScrollTimeRangeListener implements TimeRangeListener {
	private final TimeScrollModel model;

	ScrollTimeRangeListener(TimeScrollModel model) {
		this.model = model;
	}

	public void rangeChanged(long start, long end, boolean atEnd) {
		TimeScrollModel.modelChart(model).setFollowingEnd(atEnd);
		TimeScrollModel.modelChart(model).setTimeRange(start, end);
	}
}
