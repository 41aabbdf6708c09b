package com.ib.chart.order;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.charting.plot.HmdsPlot;

/**
 * Finds the order line of a chart under the mouse (on the main plot) and makes it, or its
 * collapsed group, the active one of the chart's order manager.
 */
public class OrderFinder {
	/** Pixels around an order line that still hit it. */
	private static final int HIT_DISTANCE = 3;

	private final OrderManager manager;
	private final ChartToolContext toolContext;

	public OrderFinder(OrderManager manager, ChartToolContext toolContext) {
		this.manager = manager;
		this.toolContext = toolContext;
	}

	/** The collapsed group of several orders drawn at row y, or null. */
	public OrderGroup findGroup(int x, int y) {
		OrderGroup found = null;
		HmdsPlot plot = toolContext.getLayout().getMainPlot();
		Rectangle2D area = plot == null ? null : plot.getInnerArea();
		if (area != null) {
			for (Iterator it = manager.getGroups().iterator(); it.hasNext() && found == null;) {
				OrderGroup g = (OrderGroup) it.next();
				if (g.getOrders().size() > 1 && Math.abs(ChartToolContext.yPixel(g.getPrice(), area, plot) - y) <= HIT_DISTANCE) {
					found = g;
				}
			}
		}
		manager.setActiveGroup(found);
		return found;
	}

	/** The order whose price line (or scale line) is drawn at the pixel, or null. */
	public ChartOrder findOrder(int x, int y, Rectangle2D dataArea) {
		ChartOrder found = null;
		HmdsPlot plot = toolContext.getLayout().getMainPlot();
		if (plot != null && dataArea != null) {
			for (Iterator it = manager.getOrders().iterator(); it.hasNext() && found == null;) {
				ChartOrder o = (ChartOrder) it.next();
				if (o.scaleTypeAt(x, y) != null || Math.abs(ChartToolContext.yPixel(o.getPrice(), dataArea, plot) - y) <= HIT_DISTANCE) {
					found = o;
				}
			}
		}
		manager.setActiveOrder(found);
		return found;
	}
}
