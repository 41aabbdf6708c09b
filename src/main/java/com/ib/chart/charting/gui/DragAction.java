package com.ib.chart.charting.gui;

import com.ib.chart.charting.plot.ChartToolContext;

/**
 * A drag over a plot that is no edit of its own (panning, moving the selection): it only follows
 * the mouse from press to release.
 */
public abstract class DragAction extends ChartTool {
	private int lastX;
	private int lastY;

	protected DragAction(ChartToolContext toolContext) {
		super(toolContext);
	}

	/** Remembers the pixel a step ended at; returns the movement since the last one. */
	protected int[] step(int x, int y) {
		int[] d = { x - lastX, y - lastY };
		lastX = x;
		lastY = y;
		return d;
	}

	public boolean supportsDrag() {
		return true;
	}
}
