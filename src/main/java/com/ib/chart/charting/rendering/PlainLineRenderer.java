package com.ib.chart.charting.rendering;

import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;

/**
 * Default renderer a chart plot starts with: plain lines, no shapes.
 */
public class PlainLineRenderer extends XYLineAndShapeRenderer {

	public PlainLineRenderer() {
		super(true, false);
	}
}
