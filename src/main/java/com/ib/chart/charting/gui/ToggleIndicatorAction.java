/*
 * Flips the hidden flag in an indicator line's settings each time it runs, so the same action both
 * hides and shows the line, then repaints the chart view.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import jhmds.data.series.LineSeries;
import trader.action.TaggedAction;
import trader.common.IconSet;

/**
 * Menu action that hides an indicator line, or shows a hidden one.
 */
class ToggleIndicatorAction extends TaggedAction {
	final MarkerContextMenu menu;
	final LineSeries series;

	ToggleIndicatorAction(final MarkerContextMenu menu, final String label, final IconSet icon, final LineSeries series) {
		super(label, icon);
		this.menu = menu;
		this.series = series;
	}

	@Override
	public void performAction(final ActionEvent e) {
		series.getSettings().setHidden(!series.getSettings().isHidden());
		MarkerContextMenu.getChartView(menu).repaintChart();
	}
}
