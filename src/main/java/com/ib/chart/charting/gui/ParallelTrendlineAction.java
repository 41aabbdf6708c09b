package com.ib.chart.charting.gui;

import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;
import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.charting.plot.HmdsPlot;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import trader.action.TaggedAction;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

/**
 * Menu action that adds a copy of a trend line moved to pass through the point the menu was opened
 * at.
 */
class ParallelTrendlineAction extends TaggedAction {
	final MarkerContextMenu menu;
	final ChartToolHandler handler;
	final MouseEvent event;
	final Rectangle2D dataBounds;
	final TwsChartMarker marker;

	ParallelTrendlineAction(final MarkerContextMenu menu, final FieldTag tag, final IconSet icon, final ChartToolHandler handler,
			final MouseEvent event, final Rectangle2D dataBounds, final TwsChartMarker marker) {
		super(tag, icon);
		this.menu = menu;
		this.handler = handler;
		this.event = event;
		this.dataBounds = dataBounds;
		this.marker = marker;
		setEnabled(marker instanceof TwsChartAnnotation);
	}

	@Override
	public void performAction(final ActionEvent e) {
		HmdsPlot plot = handler.getPlotAt(event);
		if (plot == null || !(marker instanceof TwsChartAnnotation)) {
			return;
		}
		TwsChartAnnotation line = (TwsChartAnnotation) marker;
		double x = ChartToolContext.xValue(event.getX(), dataBounds, plot);
		double y = ChartToolContext.yValue(event.getY(), dataBounds, plot);
		double dx = line.getX2() - line.getX1();
		// The line's own price at x; the copy is shifted by the distance to the clicked price.
		double lineY = dx == 0 ? line.getY1() : line.getY1() + (x - line.getX1()) * (line.getY2() - line.getY1()) / dx;
		double dy = y - lineY;
		handler.getChart().getView().addTrendLine(line.getX1(), line.getY1() + dy, line.getX2(), line.getY2() + dy).setPlotLabel(line.getPlotLabel());
		handler.getChart().repaintChart();
	}
}
