/*
 * Shows a color chooser for one bar, stores the picked color on the bar item and repaints the
 * menu's chart view.
 */
package com.ib.chart.charting.gui;

import chart.settings.ChartColorMgr;
import java.awt.Color;
import java.awt.event.ActionEvent;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import solleza.data.HighLowDataItem;
import trader.action.TaggedAction;
import trader.common.IconSet;

/**
 * Menu action that lets the user pick the color of one bar; it starts from the up or down bar color.
 */
class BarColorAction extends TaggedAction {
	final MarkerContextMenu menu;
	final JFrame frame;
	final ChartColorMgr colors;
	final HighLowDataItem item;

	BarColorAction(final MarkerContextMenu menu, final String label, final IconSet icon, final JFrame frame, final ChartColorMgr colors,
			final HighLowDataItem item) {
		super(label, icon);
		this.menu = menu;
		this.frame = frame;
		this.colors = colors;
		this.item = item;
	}

	@Override
	public void performAction(final ActionEvent e) {
		// The chooser starts at the bar's own color if it has one. Otherwise it starts at the up
		// color when close is at least open, so a flat bar counts as up, and at the down color
		// when close is below open.
		Color start = item.getColor() != null ? item.getColor()
				: (item.getClose() >= item.getOpen() ? colors.getUpBarColor() : colors.getDownBarColor()).getColor();
		Color c = JColorChooser.showDialog(frame, (String) getValue(NAME), start);
		if (c != null) {
			item.setColor(c);
			MarkerContextMenu.getChartView(menu).repaintChart();
		}
	}
}
