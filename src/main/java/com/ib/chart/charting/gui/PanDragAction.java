/*
 * Pans a plot's time axis with the mouse: press only records the mouse position, each drag moves
 * the axis range by the horizontal movement, and release applies the last movement through drag.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;

import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.charting.plot.HmdsPlot;

/**
 * Pans the time axis by the mouse movement while the mouse is dragged.
 */
public class PanDragAction extends DragAction {
	public PanDragAction(ChartToolContext toolContext) {
		super(toolContext);
	}

	public void press(MouseEvent e, Rectangle2D dataBounds, HmdsPlot plot) {
		step(e.getX(), e.getY());
	}

	public void drag(MouseEvent e, Rectangle2D dataBounds, HmdsPlot plot) {
		// The first entry of step's result is used as the horizontal pixel movement since the
		// previous step.
		int dx = step(e.getX(), e.getY())[0];
		if (plot != null && dataBounds.getWidth() > 0) {
			ValueAxis axis = plot.getDomainAxis();
			// Pixels become axis units through the range length per pixel of data width, and the
			// minus sign makes the data follow the mouse. Example: range length 100, width 400 and
			// dx 20 give a shift of -5, so both bounds drop by 5.
			double shift = -dx * axis.getRange().getLength() / dataBounds.getWidth();
			axis.setRange(axis.getLowerBound() + shift, axis.getUpperBound() + shift);
		}
	}

	public void release(MouseEvent e, Rectangle2D dataBounds, HmdsPlot plot) {
		drag(e, dataBounds, plot);
	}

	public Cursor getCursor() {
		return CursorType.PAN;
	}
}
