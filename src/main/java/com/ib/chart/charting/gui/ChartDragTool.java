package com.ib.chart.charting.gui;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartPlot;

/**
 * A tool that drags from an anchor: start() remembers where the drag began, the drag steps follow
 * the mouse and finish() ends it. When built around another mouse tool, finish() releases it.
 */
public class ChartDragTool extends ChartToolBase {
	private final ChartMouseTool owner;
	private DragAnchor anchor;
	private int lastX;
	private int lastY;

	public ChartDragTool(ChartPlot plot, ChartContext2 chart) {
		super(plot, chart);
		owner = null;
	}

	public ChartDragTool(ChartMouseTool tool) {
		super(tool.getPlot(), tool.getChart());
		owner = tool;
	}

	public void start(DragAnchor anchor) {
		this.anchor = anchor;
	}

	public DragAnchor getAnchor() {
		return anchor;
	}

	public boolean isBusy() {
		return anchor != null;
	}

	protected void beginDrag(MouseEvent e, Rectangle2D dataBounds) {
		lastX = e.getX();
		lastY = e.getY();
	}

	/** Pans the time axis by the mouse movement since the last step. */
	protected void continueDrag(MouseEvent e, Rectangle2D dataBounds) {
		com.ib.chart.charting.plot.HmdsPlot plot = plotFor(e);
		if (plot != null && dataBounds.getWidth() > 0) {
			org.jfree.chart.axis.ValueAxis axis = plot.getDomainAxis();
			double shift = (lastX - e.getX()) * axis.getRange().getLength() / dataBounds.getWidth();
			axis.setRange(axis.getLowerBound() + shift, axis.getUpperBound() + shift);
		}
		lastX = e.getX();
		lastY = e.getY();
	}

	protected void endDrag(MouseEvent e, Rectangle2D dataBounds) {
		continueDrag(e, dataBounds);
	}

	public void finish() {
		anchor = null;
		getChart().getLayout().clearTracking();
		if (owner != null) {
			owner.release();
		}
	}
}
