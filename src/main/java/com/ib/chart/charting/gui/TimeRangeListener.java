package com.ib.chart.charting.gui;

/**
 * Gets the time range the scroll bar selected.
 */
interface TimeRangeListener {

	void rangeChanged(long start, long end, boolean atEnd);
}
