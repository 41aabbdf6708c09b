package com.ib.chart.charting.plot;

import java.awt.geom.Rectangle2D;

/**
 * The area selected on a chart: the plot it was made on, its pixel bounds, whether the mouse is over it (selected), whether
 * it is being dragged, whether the selection tool is active, and how many items it holds.
 */
public class SelectionState {
	private HmdsPlot plot;
	private Rectangle2D bounds;
	private boolean selected;
	private boolean dragging;
	private boolean active;
	private int selectedCount;

	public Rectangle2D getBounds() {
		return bounds;
	}

	public HmdsPlot getPlot() {
		return plot;
	}

	/** Selects the area of the plot holding the given number of items; null bounds clear it. */
	public void select(HmdsPlot plot, Rectangle2D bounds, int count) {
		this.plot = bounds == null ? null : plot;
		this.bounds = bounds;
		selectedCount = bounds == null ? 0 : count;
		active = bounds != null;
		if (bounds == null) {
			selected = false;
		}
	}

	public void moveBy(double dx, double dy) {
		if (bounds != null) {
			bounds = new Rectangle2D.Double(bounds.getX() + dx, bounds.getY() + dy, bounds.getWidth(), bounds.getHeight());
		}
	}

	public int getSelectedCount() {
		return selectedCount;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isDragging() {
		return dragging;
	}

	public void setDragging(boolean dragging) {
		this.dragging = dragging;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
