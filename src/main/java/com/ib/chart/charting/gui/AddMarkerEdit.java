package com.ib.chart.charting.gui;

import belvalio.chart.TwsChartMarker;

/**
 * Undoable edit that puts the marker a drag produced on the chart (the given marker, or the
 * handler's dragged copy when none is given).
 */
class AddMarkerEdit extends ChartTool {
	private final MarkerDragHandler handler;
	private final TwsChartMarker marker;

	AddMarkerEdit(MarkerDragHandler handler, TwsChartMarker marker) {
		super(handler.getToolContext());
		this.handler = handler;
		this.marker = marker != null ? marker : handler.getMarker();
	}

	public void apply() {
		handler.getChart().addMarker(marker, true);
	}

	public void undo() {
		super.undo();
		handler.getChart().removeMarker(marker, true);
	}
}
