package com.ib.chart.order;

/**
 * The line shown on a chart while an order's price is dragged there: its type, the range axis of
 * the order's contract it is read on, and where it stands (the value under the mouse on the plot,
 * and the price on the order's axis). Order prices are the axis price divided by the multiplier.
 */
public class OrderMarker {
	private final String type;
	private final int axisIndex;
	private final double priceMultiplier;
	private double value = Double.NaN;
	private double price = Double.NaN;
	private String plotLabel;

	public OrderMarker(String type, int axisIndex, double priceMultiplier) {
		this.type = type;
		this.axisIndex = axisIndex;
		this.priceMultiplier = priceMultiplier;
	}

	/** Puts the marker at the value of the plot (by its range label) and the axis price. */
	public void moveTo(double value, double price, String plotLabel) {
		this.value = value;
		this.price = price;
		this.plotLabel = plotLabel;
	}
}
