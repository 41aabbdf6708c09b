/*
 * Mouse tool that sets an order's price by dragging a marker over the chart. The constructor adds
 * a marker drawn against the order's price scale and turns off the underlying tool. Drag moves the
 * marker within plots of the current layout. Release turns the pointer height into a rounded price
 * for the order source, and both release and cancel remove the marker and turn the underlying tool
 * back on.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.order.OrderMarker;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import jclient.OrderContext;

import jmarketrules.MarketRules;

import trader.common.chart.OrderSource;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartToolContext;
import com.ib.chart.charting.plot.HmdsPlot;

public class OrderMarkerTool extends ChartTool {
	private final ChartContext2 view;
	private final OrderMarker orderMarker;
	private final OrderSource orderSource;
	private final ChartToolBase tool;

	public OrderMarkerTool(final ChartToolContext toolContext, final ChartContext2 view, final OrderSource orderSource,
			final ChartToolBase tool) {
		super(toolContext);

		this.view = view;
		this.orderSource = orderSource;
		this.tool = tool;

		// The order's price scale index in the data model is mapped to an axis index of the plot
		// area, which becomes the marker's render hint.
		final int priceScaleRight = this.view.getDataModel().indexOf(orderSource.getOrder().getPriceScale());
		final int renderHint = this.view.getPlotArea().axisIndexFor(priceScaleRight);
		orderMarker = new OrderMarker(orderSource.getMarkerType(), renderHint, this.orderSource.getPriceMultiplier());

		getToolContext().addMarker(orderMarker);
		this.tool.setActive(false);
	}

	public void cancel() {
		getToolContext().removeMarker(orderMarker);
		tool.setActive(true);
	}

	public Cursor getCursor() {
		return CursorType.ORDER_MARKER;
	}

	@Override
	public boolean supportsDrag() {
		return true;
	}

	public void release(final MouseEvent e, final Rectangle2D dataBounds, final HmdsPlot plot) {
		if (getToolContext().getLayout().contains(plot)) {
			double rawPrice = priceAt(e, dataBounds, plot);

			final MarketRules minTickRule = orderSource.getOrder().getMarketRules();
			final OrderContext order = orderSource.getOrder();

			double actualPrice = rawPrice;
			// Rounding has two steps: the order's rounder runs only when price rounding is
			// enabled, and tick rounding runs whenever market rules exist.
			if (order.getSettings().getPriceOptions().isRoundingEnabled())
				actualPrice = order.getPriceRounder().round(rawPrice, minTickRule);

			if (minTickRule != null)
				actualPrice = minTickRule.roundToTick(actualPrice);

			orderSource.setPrice(actualPrice);
		}

		getToolContext().removeMarker(orderMarker);
		tool.setActive(true);
	}

	public void drag(final MouseEvent e, final Rectangle2D dataBounds, final HmdsPlot plot) {
		if (!getToolContext().getLayout().contains(plot))
			return;

		final double price = view.getPlotArea().valueAt(e.getY(), dataBounds, plot);
		final double startY = view.getPlotArea().priceAt(e.getY(), dataBounds, plot, orderSource.getOrder().getPriceScale());

		getToolContext().moveOrderMarker(price, startY, plot, orderMarker);
	}

	/**
	 * The price read on the order's scale is divided by the price multiplier; for example, a chart
	 * price of 12345 with a multiplier of 100 gives 123.45.
	 */
	private double priceAt(final MouseEvent e, final Rectangle2D dataBounds, final HmdsPlot plot) {
		return view.getPlotArea().priceAt(e.getY(), dataBounds, plot, orderSource.getOrder().getPriceScale()) / orderSource.getPriceMultiplier();
	}
}
