/*
 * Mouse tool for dragging an existing chart order. While it runs, the tool it was created over is
 * switched off; cancel or release switch it back on. Release applies the order only if the order
 * changed.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import jclient.FixOrder.ScalePriceType;

import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.charting.plot.HmdsPlot;

public class OrderEntryTool extends ChartTool {
	private final com.ib.chart.order.ChartOrder order;
	private final ChartToolBase tool;

	private ScalePriceType scaleType;

	public OrderEntryTool(final ChartToolContext toolContext, final com.ib.chart.order.ChartOrder order,
			final ChartToolBase tool) {
		super(toolContext);

		this.order = order;
		this.tool = tool;

		this.tool.setActive(false);
	}

	public void cancel() {
		tool.setActive(true);
	}

	@Override
	public void press(final MouseEvent e, final Rectangle2D dataBounds, final HmdsPlot plot) {
		// Clearing the scale type makes each press-and-drag choose it again on its first drag
		// event.
		scaleType = null;
	}

	public void release(final MouseEvent e, final Rectangle2D dataBounds, final HmdsPlot plot) {
		if (order.hasChanged())
			getToolContext().applyOrder(order);

		tool.setActive(true);
	}

	public void drag(final MouseEvent e, final Rectangle2D dataBounds, final HmdsPlot plot) {
		// For a scalable order, the scale type is read from the pointer position and kept once it
		// is non-null; otherwise it stays null and null is passed on.
		if (scaleType == null) 
			if( order.isScalable())
				scaleType = order.scaleTypeAt( e.getX(), e.getY());

		getToolContext().dragOrder(e.getY(), dataBounds, plot, order, scaleType);
	}

	public Cursor getCursor() {
		return getDefaultCursor();
	}

	public static Cursor getDefaultCursor() {
		return CursorType.ORDER_ENTRY;
	}

	@Override
	public boolean supportsDrag() {
		return true;
	}
}
