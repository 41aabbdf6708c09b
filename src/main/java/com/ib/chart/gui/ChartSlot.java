package com.ib.chart.gui;

/**
 * A place for a chart in a chart window's grid.
 */
public class ChartSlot {
	private final int index;
	private final ChartWindowView view;

	public ChartSlot(int index, ChartWindowView view) {
		this.index = index;
		this.view = view;
	}

	public int getIndex() {
		return index;
	}

	public ChartWindowView getView() {
		return view;
	}
}
