/*
 * Moves the chart's selection rectangle with the mouse, carrying along every trend line with both
 * ends inside it and every text whose anchor lies inside it. press() seeds the last pixel and
 * marks the selection as dragging. Each drag() moves everything by the pixel change since the
 * previous step, and release() takes a last step and then clears the mark.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsTextAnnotation;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.charting.plot.HmdsPlot;
import com.ib.chart.charting.plot.SelectionState;

/**
 * Drags the selected area of a chart: the selection and the trend lines and texts inside it move
 * with the mouse.
 */
public class ArrowDragAction extends DragAction {
	private final ChartContext2 chart;

	public ArrowDragAction(ChartContext2 chart, ChartToolContext toolContext) {
		super(toolContext);
		this.chart = chart;
	}

	private SelectionState getSelection() {
		return chart.getPlotArea().getSelectionState();
	}

	public void press(MouseEvent e, Rectangle2D dataBounds, HmdsPlot plot) {
		step(e.getX(), e.getY());
		getSelection().setDragging(true);
	}

	public void drag(MouseEvent e, Rectangle2D dataBounds, HmdsPlot plot) {
		int x0 = e.getX();
		int y0 = e.getY();
		// The step is taken before the early return, so a step over no plot still updates the last
		// pixel and the next step does not jump.
		int[] d = step(x0, y0);
		Rectangle2D area = getSelection().getBounds();
		if (plot == null || area == null || (d[0] == 0 && d[1] == 0)) {
			return;
		}
		// dx and dy are value differences between the current pixel and the previous one; a
		// 10-pixel step to the right moves objects by the time those 10 pixels span.
		double dx = ChartToolContext.xValue(x0, dataBounds, plot) - ChartToolContext.xValue(x0 - d[0], dataBounds, plot);
		double dy = ChartToolContext.yValue(y0, dataBounds, plot) - ChartToolContext.yValue(y0 - d[1], dataBounds, plot);
		for (Iterator it = chart.getView().getAnnotations().iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof TwsChartAnnotation) {
				TwsChartAnnotation a = (TwsChartAnnotation) o;
				// Containment is tested against the selection before moveBy below, so objects
				// inside the old rectangle move with it.
				if (area.contains(ChartToolContext.xPixel(a.getX1(), dataBounds, plot), ChartToolContext.yPixel(a.getY1(), dataBounds, plot))
						&& area.contains(ChartToolContext.xPixel(a.getX2(), dataBounds, plot), ChartToolContext.yPixel(a.getY2(), dataBounds, plot))) {
					a.move(dx, dy);
				}
			} else if (o instanceof TwsTextAnnotation) {
				TwsTextAnnotation t = (TwsTextAnnotation) o;
				if (area.contains(ChartToolContext.xPixel(t.getX(), dataBounds, plot), ChartToolContext.yPixel(t.getY(), dataBounds, plot))) {
					t.setPosition(t.getX() + dx, t.getY() + dy);
				}
			}
		}
		getSelection().moveBy(d[0], d[1]);
		chart.repaintChart();
	}

	public void release(MouseEvent e, Rectangle2D dataBounds, HmdsPlot plot) {
		drag(e, dataBounds, plot);
		getSelection().setDragging(false);
	}

	public Cursor getCursor() {
		return CursorType.MOVE;
	}
}
