package com.ib.chart.charting.plot;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.plot.PlotRenderingInfo;

/**
 * Something drawn over a plot's inner area (an indicator overlay, a legend box) that can be hit by
 * the mouse.
 */
public interface ChartOverlay {

	void draw(Graphics2D g2, Rectangle2D area, PlotRenderingInfo info);

	boolean contains(int x, int y);
}
