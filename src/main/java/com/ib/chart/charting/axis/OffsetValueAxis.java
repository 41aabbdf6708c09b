package com.ib.chart.charting.axis;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.ui.RectangleEdge;

/**
 * Value axis of a sub-chart whose values are shown shifted by an offset. When the chart is hidden
 * only its base line is drawn.
 */
public class OffsetValueAxis extends NumberAxis {
	private double offset;

	public OffsetValueAxis(String label) {
		super(label);
	}

	public double getOffset() {
		return offset;
	}

	public void setOffset(double offset) {
		this.offset = offset;
	}

	/** Draws the vertical axis line at the given cursor, on the given side of the data area. */
	public void drawValueLine(Graphics2D g2, double cursor, Rectangle2D dataArea, RectangleEdge edge) {
		g2.setPaint(getAxisLinePaint());
		g2.setStroke(getAxisLineStroke());
		g2.draw(new Line2D.Double(cursor, dataArea.getMinY(), cursor, dataArea.getMaxY()));
	}
}
