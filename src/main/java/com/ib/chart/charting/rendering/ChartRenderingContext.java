package com.ib.chart.charting.rendering;

import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;

/**
 * Default renderer a chart plot starts with: plain lines, no shapes.
 */
public class ChartRenderingContext extends XYLineAndShapeRenderer {

	public ChartRenderingContext() {
		super(true, false);
	}
}
