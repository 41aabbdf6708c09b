package com.ib.chart;

import trader.configuration.data.button.ButtonsMgr;

/**
 * The order buttons of chart windows; they start empty and the user configures them.
 */
public class ChartButtonsMgr extends ButtonsMgr {
	private static final long serialVersionUID = 1L;
}
