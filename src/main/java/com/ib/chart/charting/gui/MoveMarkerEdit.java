/*
 * Swaps markers on the chart to step a marker move back and forth: undo takes both the moved
 * marker and the handler's current marker off and puts the handler's original back, while redo
 * takes the original off and puts the moved marker in place of the current one.
 */
package com.ib.chart.charting.gui;

import belvalio.chart.TwsChartMarker;

/**
 * Undoable edit of a marker move: apply() shows the moved state, undo() the state before the drag.
 */
class MoveMarkerEdit extends ChartTool {
	private final MarkerDragHandler handler;
	private final TwsChartMarker moved;

	MoveMarkerEdit(MarkerDragHandler handler, TwsChartMarker moved) {
		super(handler.getToolContext());
		this.handler = handler;
		this.moved = moved;
	}

	/**
	 * Replaces whatever marker the handler currently holds with the given state.
	 */
	private void show(TwsChartMarker state) {
		TwsChartMarker current = handler.getMarker();
		handler.getChart().removeMarker(current, false);
		handler.getChart().addMarker(state, true);
	}

	public void apply() {
		handler.getChart().repaintChart();
	}

	public void undo() {
		super.undo();
		handler.getChart().removeMarker(moved, false);
		handler.getChart().removeMarker(handler.getMarker(), false);
		handler.getChart().addMarker(handler.getOriginalMarker(), true);
	}

	public void redo() {
		handler.getChart().removeMarker(handler.getOriginalMarker(), false);
		show(moved);
	}
}
