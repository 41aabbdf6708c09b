package com.ib.chart.charting.gui;

import chart.settings.AdjustableChartColor;

import com.ib.chart.settings.gui.ColorSetting;

/**
 * The color and text of what the mouse hovers on a chart's plot, as the tool handler found it.
 */
class HoverColorSetting extends ColorSetting {
	HoverColorSetting(ChartToolHandler owner, AdjustableChartColor color, String text) {
		super(color, text);
	}
}
