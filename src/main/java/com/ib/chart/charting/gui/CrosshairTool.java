/*
 * Mouse tool that moves the chart crosshair: drag and release pass the pointer coordinates, the
 * data bounds and the plot to the tool context, which drags or places the crosshair there.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.charting.plot.HmdsPlot;

import trader.common.tag.FieldTag;
import trader.common.tag.TagLabels;

public class CrosshairTool extends ChartTool {
	public CrosshairTool(final ChartToolContext toolContext) {
		super(toolContext);
	}

	/**
	 * There is nothing to undo, since the tool holds no state of its own.
	 */
	public void cancel() {}

	public void release(final MouseEvent e, final Rectangle2D dataBounds, final HmdsPlot plot) {
		getToolContext().placeCrosshair(e.getX(), e.getY(), dataBounds, plot);
	}

	public void drag(final MouseEvent e, final Rectangle2D dataBounds, final HmdsPlot plot) {
		getToolContext().dragCrosshair(e.getX(), e.getY(), dataBounds, plot);
	}

	public Cursor getCursor() {
		return CursorType.CROSSHAIR;
	}


	@Override
	public FieldTag getHelpTag() {
		return TagLabels.CROSSHAIR_HELP;
	}
}
