/*
 * Lets the user recolor a chart line through a color chooser titled with the setting's name and
 * starting at its current color.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.settings.gui.ColorSetting;
import java.awt.Color;
import java.awt.event.ActionEvent;
import javax.swing.JColorChooser;
import trader.action.TaggedAction;
import trader.common.IconSet;

/**
 * Menu action that lets the user pick the color of a chart line.
 */
class ChartLineAction extends TaggedAction {
	final MarkerContextMenu menu;
	final ColorSetting info;

	ChartLineAction(final MarkerContextMenu menu, final String label, final IconSet icon, final ColorSetting info) {
		super(label, icon);
		this.menu = menu;
		this.info = info;
	}

	@Override
	public void performAction(final ActionEvent e) {
		Color c = JColorChooser.showDialog(MarkerContextMenu.getChartView(menu).getFrame(), info.getName(), info.getColor().getColor());
		// A null result means the dialog was cancelled, so the color and the chart stay as they
		// are.
		if (c != null) {
			info.getColor().setScreenColor(c);
			MarkerContextMenu.getChartView(menu).repaintChart();
		}
	}
}
