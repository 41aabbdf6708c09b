package com.ib.chart.order;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

import jclient.FixOrder;
import jclient.FixOrder.ScalePriceType;

/**
 * An order drawn on a chart as a price line (a scale order as its start, top and bottom lines).
 * The tools drag its lines; the new prices count as changed until the chart applies them.
 */
public class ChartOrder {
	/** Pixels around a drawn line that still hit it. */
	private static final int HIT_DISTANCE = 3;

	private final char side;
	private double price;
	private double appliedPrice;
	private final Map<ScalePriceType, Double> scalePrices = new EnumMap<ScalePriceType, Double>(ScalePriceType.class);
	private final Map<ScalePriceType, Double> appliedScalePrices = new EnumMap<ScalePriceType, Double>(ScalePriceType.class);
	/** Screen rows the lines were last drawn at. */
	private final Map<ScalePriceType, Integer> scaleRows = new EnumMap<ScalePriceType, Integer>(ScalePriceType.class);
	private boolean readOnly;

	public ChartOrder(char side, double price) {
		this.side = side;
		this.price = price;
		this.appliedPrice = price;
	}

	/** The client's order drawn on the chart; null for a line not (yet) tied to an order. */
	private FixOrder order;

	/** The line of the client's order, at its limit price. */
	public ChartOrder(FixOrder order) {
		this(order.getSide(), order.getPrice());
		this.order = order;
		details.setType(order.getOrderType());
	}

	public FixOrder getOrder() {
		return order;
	}

	public char getSide() {
		return side;
	}

	public boolean isBuy() {
		return side == FixOrder.BUY;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	/** Makes the order a scale order with the three prices. */
	public void setScalePrices(double start, double top, double bottom) {
		scalePrices.put(ScalePriceType.STARTING, Double.valueOf(start));
		scalePrices.put(ScalePriceType.TOP, Double.valueOf(top));
		scalePrices.put(ScalePriceType.BOTTOM, Double.valueOf(bottom));
		appliedScalePrices.putAll(scalePrices);
	}

	public Map<ScalePriceType, Double> getScalePrices() {
		return scalePrices;
	}

	/** Sets the price of a line: a scale line when the type is given, else the order's price. */
	public void setPrice(ScalePriceType type, double value) {
		if (type == null || !scalePrices.containsKey(type)) {
			price = value;
		} else {
			scalePrices.put(type, Double.valueOf(value));
			if (type == ScalePriceType.STARTING) {
				price = value;
			}
		}
	}

	public boolean isScalable() {
		return !scalePrices.isEmpty();
	}

	/** Where the renderer drew a scale line. */
	public void setScaleRow(ScalePriceType type, int y) {
		scaleRows.put(type, Integer.valueOf(y));
	}

	/** The scale line drawn at the point, or null. */
	public ScalePriceType scaleTypeAt(int x, int y) {
		for (Iterator<Map.Entry<ScalePriceType, Integer>> it = scaleRows.entrySet().iterator(); it.hasNext();) {
			Map.Entry<ScalePriceType, Integer> e = it.next();
			if (Math.abs(e.getValue().intValue() - y) <= HIT_DISTANCE) {
				return e.getKey();
			}
		}
		return null;
	}

	public ScalePriceType getScalePriceTypeAt(int x, int y) {
		return scaleTypeAt(x, y);
	}

	/** A price moved since the last apply. */
	public boolean hasChanged() {
		return price != appliedPrice || !scalePrices.equals(appliedScalePrices);
	}

	/** The chart took the new prices over. */
	public void markApplied() {
		appliedPrice = price;
		appliedScalePrices.clear();
		appliedScalePrices.putAll(scalePrices);
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isDraggable() {
		return !readOnly;
	}

	public boolean isMovable() {
		return !readOnly;
	}

	/** Buy orders are drawn in the up-bar color, sell orders in the down-bar color. */
	public chart.settings.AdjustableChartColor getColor(chart.settings.ChartColorMgr colors) {
		return isBuy() ? colors.getUpBarColor() : colors.getDownBarColor();
	}

	private final Details details = new Details();

	public Details getDetails() {
		return details;
	}

	/** What kind of order is drawn: its order type code (LMT, STP, ...). */
	public static class Details {
		private String type = "";

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type == null ? "" : type;
		}
	}
}
