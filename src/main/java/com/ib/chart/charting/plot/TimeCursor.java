package com.ib.chart.charting.plot;

/**
 * Position of the time cursor on the main plot: active while the user holds it at a bar, visible
 * when it is shown while inactive.
 */
public class TimeCursor {
	private boolean active;
	private boolean visible = true;
	private long x;

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	private java.awt.geom.Rectangle2D bounds;
	private java.awt.Paint paint = java.awt.Color.GRAY;

	/** Screen area of the cursor's marker, for hit tests; null while not drawn. */
	public java.awt.geom.Rectangle2D getBounds() {
		return bounds;
	}

	public void setBounds(java.awt.geom.Rectangle2D bounds) {
		this.bounds = bounds;
	}

	public java.awt.Paint getPaint() {
		return paint;
	}

	public void setPaint(java.awt.Paint paint) {
		this.paint = paint;
	}

	public long getX() {
		return x;
	}

	public void setX(long x) {
		this.x = x;
	}
}
