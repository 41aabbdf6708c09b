package com.ib.chart;

import chart.settings.ChartAction;

/**
 * The entries of the chart toolbar selector: four chart commands, the indicators entry and the
 * trailing settings entry.
 */
final class ToolbarActions {
	static final ChartAction TOOLBAR_ACTION_1 = ChartActionTypes.ZOOM_IN;
	static final ChartAction TOOLBAR_ACTION_2 = ChartActionTypes.ZOOM_OUT;
	static final ChartAction TOOLBAR_ACTION_3 = ChartActionTypes.CROSSHAIR;
	static final ChartAction TOOLBAR_ACTION_4 = ChartActionTypes.DRAW_LINE;
	static final ChartAction INDICATORS = ChartActionTypes.ADD_INDICATOR;
	static final ChartAction TRAILING_ACTION = ChartActionTypes.SETTINGS;

	static final Object[] ITEMS = { TOOLBAR_ACTION_1, TOOLBAR_ACTION_2, TOOLBAR_ACTION_3, TOOLBAR_ACTION_4, INDICATORS,
			TRAILING_ACTION };

	private ToolbarActions() {
	}
}
