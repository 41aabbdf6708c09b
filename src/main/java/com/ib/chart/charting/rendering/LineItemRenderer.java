package com.ib.chart.charting.rendering;

import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;

/**
 * Line renderer that the plot drives series by series: the plot asks it how many passes a series
 * needs and which state to draw it with, after initialise() was called once per dataset.
 */
public class LineItemRenderer extends PlainLineRenderer {
	private XYItemRendererState state;

	@Override
	public XYItemRendererState initialise(java.awt.Graphics2D g2, java.awt.geom.Rectangle2D dataArea,
			org.jfree.chart.plot.XYPlot plot, XYDataset data, org.jfree.chart.plot.PlotRenderingInfo info) {
		state = super.initialise(g2, dataArea, plot, data, info);
		return state;
	}

	public int getPassCount(XYDataset dataset, int series) {
		return getPassCount();
	}

	public XYItemRendererState getState(XYDataset dataset, int series) {
		return state;
	}
}
