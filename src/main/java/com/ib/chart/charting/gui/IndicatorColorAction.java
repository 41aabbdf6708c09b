/*
 * Lets the user recolor an indicator line from the marker context menu: it opens a color chooser
 * preset to the series' current color, writes the picked color into the series and repaints the
 * chart through the menu's chart view.
 */
package com.ib.chart.charting.gui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import javax.swing.JColorChooser;
import jhmds.data.series.LineSeries;
import trader.action.TaggedAction;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

/**
 * Menu action that lets the user pick the color of an indicator line.
 */
class IndicatorColorAction extends TaggedAction {
	final MarkerContextMenu menu;
	final LineSeries series;

	IndicatorColorAction(final MarkerContextMenu menu, final FieldTag tag, final IconSet icon, final LineSeries series) {
		super(tag, icon);
		this.menu = menu;
		this.series = series;
	}

	@Override
	public void performAction(final ActionEvent e) {
		// A series without a color object has nothing to edit, so no dialog opens.
		if (series.getColor() == null) {
			return;
		}
		Color c = JColorChooser.showDialog(MarkerContextMenu.getChartView(menu).getFrame(), (String) getValue(NAME), series.getColor().getColor());
		// The chooser returns null on cancel, which leaves the color unchanged and skips the
		// repaint.
		if (c != null) {
			series.getColor().setScreenColor(c);
			MarkerContextMenu.getChartView(menu).repaintChart();
		}
	}
}
