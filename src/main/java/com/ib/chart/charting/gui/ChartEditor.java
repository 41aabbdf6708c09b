package com.ib.chart.charting.gui;

/**
 * Edits one property of a chart object (the target) by index: the handler applies the chosen
 * index to the target.
 */
class ChartEditor {

	/** Applies an index (a style, a width) to the edited object. */
	interface IndexHandler {
		void apply(Object target, int index);
	}

	private final IndexHandler handler;
	private final Object target;

	ChartEditor(IndexHandler handler, Object target) {
		this.handler = handler;
		this.target = target;
	}

	static IndexHandler getHandler(ChartEditor editor) {
		return editor.handler;
	}

	static Object getTarget(ChartEditor editor) {
		return editor.target;
	}
}
