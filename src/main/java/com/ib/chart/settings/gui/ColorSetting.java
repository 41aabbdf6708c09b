package com.ib.chart.settings.gui;

import chart.settings.AdjustableChartColor;

/**
 * A chart color together with the text naming what is drawn in it (an order, an alert line, a
 * chart line).
 */
public class ColorSetting {
	private final AdjustableChartColor color;
	private final String label;

	public ColorSetting(AdjustableChartColor color, String label) {
		this.color = color;
		this.label = label;
	}

	public AdjustableChartColor getColor() {
		return color;
	}

	public String getName() {
		return label;
	}
}
