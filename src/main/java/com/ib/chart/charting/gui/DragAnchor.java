package com.ib.chart.charting.gui;

/**
 * Where a drag started: the pixel the mouse was pressed at.
 */
public class DragAnchor {
	private final int x;
	private final int y;

	public DragAnchor(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
