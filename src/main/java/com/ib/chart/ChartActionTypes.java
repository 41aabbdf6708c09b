/*
 * Builds the chart command set as shared ChartAction constants, each given an integer code from a
 * counter in the order the fields are declared. Plain commands come from redraw and keep
 * ChartAction's own perform. The rest are anonymous subclasses whose perform calls one ChartHost
 * method, often passing the inverse of selected. ALL gathers the commands, and two aliases share
 * their targets' objects.
 */
package com.ib.chart;

import chart.settings.ChartAction;

/**
 * The chart commands, by code. Toggles switch the chart's grid, legend, toolbar or crosshair;
 * the rest redraw or reset it.
 */
public class ChartActionTypes {
	/**
	 * Counter of the next code. It must stay declared above every constant: static initializers
	 * run top to bottom, so a later "= 0" would reset the codes already handed out.
	 */
	private static int next = 0;

	/**
	 * Makes an action with the next code and the false flag, without overriding perform; ZOOM_IN
	 * takes code 0, ZOOM_OUT code 1.
	 */
	private static ChartAction redraw(String key) {
		return new ChartAction(next++, key, false);
	}

	/**
	 * Code -1 lies outside the counter's range, so this action leaves every other code unchanged;
	 * it and TOOLBAR are the only actions built with true.
	 */
	public static final ChartAction DEFAULT = new ChartAction(-1, "Settings", true) {
		protected void perform(ChartHost host, boolean selected) {
			host.refresh();
		}
	};
	/**
	 * Codes follow field order, so inserting or moving a constant renumbers every one after it;
	 * FIT_TO_WINDOW gets 3 only because ZOOM_RESET takes 2 before it.
	 */
	public static final ChartAction ZOOM_IN = redraw("Zoom_in");
	public static final ChartAction ZOOM_OUT = redraw("Zoom_out");
	public static final ChartAction ZOOM_RESET = new ChartAction(next++, "Zoom_reset", false) {
		protected void perform(ChartHost host, boolean selected) {
			host.reset();
		}
	};
	public static final ChartAction FIT_TO_WINDOW = redraw("Fit_to_window");
	public static final ChartAction AUTO_SCALE = redraw("Auto_scale");
	public static final ChartAction GRID = new ChartAction(next++, "Grid", false) {
		protected void perform(ChartHost host, boolean selected) {
			// The host gets the inverse of selected: false shows the grid and true hides it.
			// LEGEND, TOOLBAR and FOOTER follow the same rule.
			host.setGridVisible(!selected);
		}
	};
	public static final ChartAction VOLUME = redraw("Volume");
	public static final ChartAction LOG_SCALE = redraw("Log_scale");
	public static final ChartAction PERCENT_SCALE = redraw("Percent_scale");
	public static final ChartAction LINKED_SCROLL = redraw("Linked_scroll");
	public static final ChartAction CROSSHAIR = new ChartAction(next++, "Crosshair", false) {
		protected void perform(ChartHost host, boolean selected) {
			// Ignores selected, so the new crosshair state is left to the host's own handling.
			host.onToggleCrosshair();
		}
	};
	public static final ChartAction LEGEND = new ChartAction(next++, "Legend", false) {
		protected void perform(ChartHost host, boolean selected) {
			host.setLegendVisible(!selected);
		}
	};
	public static final ChartAction ADD_INDICATOR = redraw("Add_indicator");
	public static final ChartAction REMOVE_INDICATOR = redraw("Remove_indicator");
	public static final ChartAction NEW_ORDER = redraw("New_order");
	public static final ChartAction PRINT = redraw("Print");
	public static final ChartAction SAVE_IMAGE = redraw("Save_image");
	public static final ChartAction COPY_IMAGE = redraw("Copy_image");
	/**
	 * An alias of CROSSHAIR: the same object with the same code 10, so it takes no code of its own
	 * and does not appear separately in ALL.
	 */
	public static final ChartAction CROSSHAIR_TOGGLE = CROSSHAIR;
	public static final ChartAction DRAW_LINE = new ChartAction(next++, "Draw_line", false) {
		protected void perform(ChartHost host, boolean selected) {
			host.onAddArrow();
		}
	};
	public static final ChartAction DRAW_FIB = redraw("Draw_fibonacci");
	public static final ChartAction DRAW_TEXT = new ChartAction(next++, "Draw_text", false) {
		protected void perform(ChartHost host, boolean selected) {
			host.onEdit();
		}
	};
	/**
	 * Alias of DEFAULT; ALL lists it under this name, which brings code -1 into the array.
	 */
	public static final ChartAction SETTINGS = DEFAULT;
	public static final ChartAction TEMPLATE = redraw("Template");
	public static final ChartAction SAVE_TEMPLATE = redraw("Save_template");
	public static final ChartAction EXPIRATION = redraw("Expiration");
	public static final ChartAction BAR_SIZE = redraw("Bar_size");
	public static final ChartAction TIME_SALES = redraw("Time_and_sales");
	public static final ChartAction TIME_SALES_TOGGLE = redraw("Time_and_sales_toggle");
	public static final ChartAction DEPTH = redraw("Depth");
	public static final ChartAction TRADES = redraw("Trades");
	public static final ChartAction NEXT_BAR = redraw("Next_bar");
	public static final ChartAction PREVIOUS_BAR = redraw("Previous_bar");
	public static final ChartAction ALERT = new ChartAction(next++, "Alert", false) {
		protected void perform(ChartHost host, boolean selected) {
			host.onAddHorizontalMarker();
		}
	};
	public static final ChartAction MARKER = new ChartAction(next++, "Marker", false) {
		protected void perform(ChartHost host, boolean selected) {
			host.onAddVerticalMarker();
		}
	};
	public static final ChartAction SNAPSHOT = redraw("Snapshot");
	public static final ChartAction FLATTEN = redraw("Flatten");
	public static final ChartAction HIGH_LOW_BARS = redraw(ChartActionsKeys.HIGH_LOW);
	public static final ChartAction CANDLESTICK = redraw(ChartActionsKeys.CANDLES);
	public static final ChartAction MOVE_LEFT = redraw("Move_left");
	public static final ChartAction MOVE_RIGHT = redraw("Move_right");
	public static final ChartAction CANDLE_STYLE = redraw("Candle_style");
	public static final ChartAction JUMP_TO_NOW = redraw("Jump_to_now");
	public static final ChartAction CHART_MODE = redraw("Chart_mode");
	public static final ChartAction ORDER_MARKER = redraw("Order_markers");
	public static final ChartAction TRADE_MARKER = redraw("Trade_markers");
	public static final ChartAction TRADE_MARKER_ALT = redraw("Trade_markers_alt");
	public static final ChartAction TIME_SALES_MARKER = redraw("Time_and_sales_markers");
	public static final ChartAction TOOLBAR = new ChartAction(next++, "Toolbar", true) {
		protected void perform(ChartHost host, boolean selected) {
			host.setToolbarVisible(!selected);
		}
	};

	/** Buys the chart's contract, as the buy hotkey does on the chart. */
	public static final ChartAction BUY = new ChartAction(next++, "Buy", false) {
		protected void perform(ChartHost host, boolean selected) {
			// Builds a new buy action on every call and hands it, with the host's chart view, to
			// the hotkey matcher; selected is ignored.
			pelbetec.HotkeyMatcher.perform(ChartActions.createBuyAction(), host.getChartView());
		}
	};
	/** Shows or hides the chart's inline settings panel below the chart. */
	public static final ChartAction FOOTER = new ChartAction(next++, "Footer", false) {
		protected void perform(ChartHost host, boolean selected) {
			// Hides the settings panel when selected is true and shows it when false.
			host.getSettingsPanel().setVisible(!selected);
		}
	};

	/**
	 * Holds 50 entries. Up to DRAW_TEXT each index equals its code. SETTINGS sits at index 21 with
	 * code -1, so every later entry is one past its code; TEMPLATE, for example, has code 21 at
	 * index 22.
	 */
	public static final ChartAction[] ALL = { ZOOM_IN, ZOOM_OUT, ZOOM_RESET, FIT_TO_WINDOW, AUTO_SCALE, GRID, VOLUME, LOG_SCALE,
			PERCENT_SCALE, LINKED_SCROLL, CROSSHAIR, LEGEND, ADD_INDICATOR, REMOVE_INDICATOR, NEW_ORDER, PRINT, SAVE_IMAGE,
			COPY_IMAGE, DRAW_LINE, DRAW_FIB, DRAW_TEXT, SETTINGS, TEMPLATE, SAVE_TEMPLATE, EXPIRATION, BAR_SIZE, TIME_SALES,
			TIME_SALES_TOGGLE, DEPTH, TRADES, NEXT_BAR, PREVIOUS_BAR, ALERT, MARKER, SNAPSHOT, FLATTEN, HIGH_LOW_BARS,
			CANDLESTICK, MOVE_LEFT, MOVE_RIGHT, CANDLE_STYLE, JUMP_TO_NOW, CHART_MODE, ORDER_MARKER, TRADE_MARKER,
			TRADE_MARKER_ALT, TIME_SALES_MARKER, TOOLBAR, BUY, FOOTER };

	/** Text keys of the bar style toggles. */
	static class ChartActionsKeys {
		/**
		 * These are compile-time constants, so HIGH_LOW_BARS and CANDLESTICK can use them even
		 * though this class is declared after those fields.
		 */
		static final String HIGH_LOW = "Show_High_Low_Bars";
		static final String CANDLES = "Show_Candlesticks";
	}
}
