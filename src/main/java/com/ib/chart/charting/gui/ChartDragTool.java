package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartToolContext;

/**
 * A tool that drags an anchor (the time axis, a marker, an order line): start() or
 * setDragAction() names what is dragged, the press, the drag steps and the release go to it with
 * the plot under the mouse, and finish() ends the drag. When built around another mouse tool,
 * finish() releases it.
 */
public class ChartDragTool extends ChartToolBase {
	private final ChartMouseTool owner;
	private DragAnchor anchor;

	public ChartDragTool(ChartToolContext plot, ChartContext2 chart) {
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

	public void setDragAction(DragAnchor anchor) {
		start(anchor);
	}

	public DragAnchor getAnchor() {
		return anchor;
	}

	public boolean isBusy() {
		return anchor != null;
	}

	public Cursor getCursor() {
		return anchor != null ? anchor.getCursor() : super.getCursor();
	}

	protected void beginDrag(MouseEvent e, Rectangle2D dataBounds) {
		if (anchor != null) {
			anchor.press(e, dataBounds, plotFor(e));
		}
	}

	protected void continueDrag(MouseEvent e, Rectangle2D dataBounds) {
		if (anchor != null) {
			anchor.drag(e, dataBounds, plotFor(e));
		}
	}

	protected void endDrag(MouseEvent e, Rectangle2D dataBounds) {
		if (anchor != null) {
			anchor.release(e, dataBounds, plotFor(e));
		}
	}

	public void finish() {
		anchor = null;
		getChart().getLayout().clearTracking();
		if (owner != null) {
			owner.release();
		}
	}
}
