package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import belvalio.chart.TwsChartAnnotation;

import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.charting.plot.HmdsPlot;

/**
 * Drags one end of a trend line: the end follows the mouse, keeping the offset between the end
 * and the point the mouse was pressed at; the other end stays.
 */
public class AnnotationDragAction extends DragAction {
	private final TwsChartAnnotation annotation;
	/** True to move the first end (x1, y1), false for the second. */
	private final boolean first;
	private double offsetX;
	private double offsetY;

	/** Drags the end of the line at the point (time, price), pressed at pixel (x, y). */
	public AnnotationDragAction(ChartToolContext toolContext, TwsChartAnnotation annotation, Point2D point, int x, int y,
			HmdsPlot plot, Rectangle2D dataArea) {
		this(toolContext, annotation, point.distance(annotation.getX1(), annotation.getY1()) <= point.distance(annotation.getX2(), annotation.getY2()));
		if (plot != null) {
			offsetX = ChartToolContext.xPixel(point.getX(), dataArea, plot) - x;
			offsetY = ChartToolContext.yPixel(point.getY(), dataArea, plot) - y;
		}
	}

	protected AnnotationDragAction(ChartToolContext toolContext, TwsChartAnnotation annotation, boolean first) {
		super(toolContext);
		this.annotation = annotation;
		this.first = first;
	}

	public void drag(MouseEvent e, Rectangle2D dataBounds, HmdsPlot plot) {
		if (plot == null) {
			return;
		}
		double x = ChartToolContext.xValue((int) Math.round(e.getX() + offsetX), dataBounds, plot);
		double y = ChartToolContext.yValue((int) Math.round(e.getY() + offsetY), dataBounds, plot);
		if (first) {
			annotation.setPoints(x, y, annotation.getX2(), annotation.getY2());
		} else {
			annotation.setPoints(annotation.getX1(), annotation.getY1(), x, y);
		}
		getToolContext().getChart().repaintChart();
	}

	public void release(MouseEvent e, Rectangle2D dataBounds, HmdsPlot plot) {
		drag(e, dataBounds, plot);
	}

	public Cursor getCursor() {
		return CursorType.MOVE;
	}
}
