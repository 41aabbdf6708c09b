/*
 * Duplicates a text annotation on the chart. Its anchor is turned into pixels, shifted by a fixed
 * offset and turned back into time and value. A new text with the same words and plot label is
 * added there, and the chart is repainted.
 */
package com.ib.chart.charting.gui;

import belvalio.chart.TwsTextAnnotation;
import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.charting.plot.HmdsPlot;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import trader.action.TaggedAction;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

/**
 * Menu action that adds a copy of a text a little below and right of it.
 */
class CopyTextAction extends TaggedAction {
	/** Pixels the copy is moved by. */
	private static final int OFFSET = 12;

	final MarkerContextMenu menu;
	final ChartToolHandler handler;
	final MouseEvent event;
	final Rectangle2D dataBounds;
	final TwsTextAnnotation text;

	CopyTextAction(final MarkerContextMenu menu, final FieldTag tag, final IconSet icon, final ChartToolHandler handler, final MouseEvent event,
			final Rectangle2D dataBounds, final TwsTextAnnotation text) {
		super(tag, icon);
		this.menu = menu;
		this.handler = handler;
		this.event = event;
		this.dataBounds = dataBounds;
		this.text = text;
	}

	@Override
	public void performAction(final ActionEvent e) {
		HmdsPlot plot = handler.getPlotAt(event);
		if (plot == null) {
			return;
		}
		// Shifting in pixels keeps the gap the same on screen at any zoom. A text at pixel (200,
		// 80) gets its copy at (212, 92), and the pixel is cut to int before the offset is added.
		double x = ChartToolContext.xValue((int) ChartToolContext.xPixel(text.getX(), dataBounds, plot) + OFFSET, dataBounds, plot);
		double y = ChartToolContext.yValue((int) ChartToolContext.yPixel(text.getY(), dataBounds, plot) + OFFSET, dataBounds, plot);
		handler.getChart().getView().addText(x, y, text.getText()).setPlotLabel(text.getPlotLabel());
		handler.getChart().repaintChart();
	}
}
