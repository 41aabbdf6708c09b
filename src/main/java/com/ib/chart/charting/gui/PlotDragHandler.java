package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.charting.plot.HmdsPlot;

/**
 * A drag that works on top of a plot (moving a marker): it gets the mouse events with the plot under
 * the mouse and converts between pixels and the plot's time and value. As a drag anchor, the press
 * goes to mousePressed, each drag step to mouseReleased (which moves what is dragged) and the
 * release to mouseClicked (which commits the move).
 */
public abstract class PlotDragHandler implements DragAnchor {
	private final ChartToolContext toolContext;

	protected PlotDragHandler(ChartToolContext toolContext) {
		this.toolContext = toolContext;
	}

	public ChartToolContext getToolContext() {
		return toolContext;
	}

	public ChartContext2 getChart() {
		return toolContext.getChart();
	}

	public void mousePressed(MouseEvent e, Rectangle2D dataArea, HmdsPlot plot) {
	}

	public void mouseReleased(MouseEvent e, Rectangle2D dataArea, HmdsPlot plot) {
	}

	public void mouseClicked(MouseEvent e, Rectangle2D dataArea, HmdsPlot plot) {
	}

	public void press(MouseEvent e, Rectangle2D dataArea, HmdsPlot plot) {
		mousePressed(e, dataArea, plot);
	}

	public void drag(MouseEvent e, Rectangle2D dataArea, HmdsPlot plot) {
		mouseReleased(e, dataArea, plot);
	}

	public void release(MouseEvent e, Rectangle2D dataArea, HmdsPlot plot) {
		mouseClicked(e, dataArea, plot);
	}

	public Cursor getCursor() {
		return CursorType.DEFAULT;
	}

	public double valueToX(double value, Rectangle2D dataArea, HmdsPlot plot) {
		return plot.getDomainAxis().valueToJava2D(value, dataArea, plot.getDomainAxisEdge());
	}

	public double valueToY(double value, Rectangle2D dataArea, HmdsPlot plot) {
		return plot.getRangeAxis().valueToJava2D(value, dataArea, plot.getRangeAxisEdge());
	}

	public double xAt(int x, Rectangle2D dataArea, HmdsPlot plot) {
		return plot.getDomainAxis().java2DToValue(x, dataArea, plot.getDomainAxisEdge());
	}

	public double yAt(int y, Rectangle2D dataArea, HmdsPlot plot) {
		return plot.getRangeAxis().java2DToValue(y, dataArea, plot.getRangeAxisEdge());
	}
}
