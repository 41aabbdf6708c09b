package com.ib.chart.charting.gui;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

/**
 * The drag state the chart's tool handler enters on a press: the handler names the drag action
 * from what lies under the mouse, and the press itself starts it.
 */
public class ActiveDragTool extends PressDragTool {
	public ActiveDragTool(ChartMouseTool owner) {
		super(owner);
	}

	@Override
	public void mousePressed(MouseEvent e, Rectangle2D dataBounds) {
		beginDrag(e, dataBounds);
	}
}
