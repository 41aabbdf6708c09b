/*
 * Drag tool driven by a press, drag and release sequence. Press records the anchor before starting
 * the drag, each drag runs the base handling and then continues the drag, and release ends the
 * drag before finishing the tool.
 */
package com.ib.chart.charting.gui;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartToolContext;

public class PressDragTool extends ChartDragTool {
	public PressDragTool(final ChartToolContext toolContext, final ChartContext2 view) {
		super(toolContext, view);
	}

	public PressDragTool(final ChartMouseTool tool) {
		super(tool);
	}

	public void press(final DragAnchor anchor, final MouseEvent e, final Rectangle2D dataBounds) {
		super.start(anchor);
		beginDrag(e, dataBounds);
	}

	@Override
	public void drag(final MouseEvent e, final Rectangle2D dataBounds) {
		super.drag(e, dataBounds);
		continueDrag(e, dataBounds);
	}

	@Override
	public void release(final MouseEvent e, final Rectangle2D dataBounds) {
		endDrag(e, dataBounds);
		finish();
	}
}
