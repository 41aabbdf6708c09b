/*
 * Adds a level trend line to the plot the handler finds at the stored mouse event. The event's
 * pixels are turned into time and value, the chart view creates the line and tags it with the
 * plot's range label, and the chart is repainted.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.charting.plot.HmdsPlot;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import trader.action.TaggedAction;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

/**
 * Menu action that adds a level trend line from the point the menu was opened at, a tenth of the
 * plot wide.
 */
class AddTrendlineAction extends TaggedAction {
	final MarkerContextMenu menu;
	final ChartToolHandler handler;
	final MouseEvent event;
	final Rectangle2D dataBounds;

	AddTrendlineAction(final MarkerContextMenu menu, final FieldTag tag, final IconSet icon, final ChartToolHandler handler, final MouseEvent event,
			final Rectangle2D dataBounds) {
		super(tag, icon);
		this.menu = menu;
		this.handler = handler;
		this.event = event;
		this.dataBounds = dataBounds;
	}

	@Override
	public void performAction(final ActionEvent e) {
		HmdsPlot plot = handler.getPlotAt(event);
		// With no plot at the stored event there is no axis to convert pixels with, so nothing is
		// added.
		if (plot == null) {
			return;
		}
		double x1 = ChartToolContext.xValue(event.getX(), dataBounds, plot);
		// The second end lies a tenth of the data width to the right in pixels; a 500-pixel wide
		// area gives 50 pixels, cut to int before the add.
		double x2 = ChartToolContext.xValue(event.getX() + (int) (dataBounds.getWidth() / 10), dataBounds, plot);
		double y = ChartToolContext.yValue(event.getY(), dataBounds, plot);
		handler.getChart().getView().addTrendLine(x1, y, x2, y).setPlotLabel(plot.getRangeLabel());
		handler.getChart().repaintChart();
	}
}
