/*
 * Lets the user pick the drawing style of an indicator line from all chart styles, with the
 * current style preselected, then stores the choice in the series settings and repaints the chart
 * view.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;
import jhmds.data.series.LineSeries;
import solleza.settings.ChartStyle;
import trader.action.TaggedAction;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

/**
 * Menu action that lets the user pick how an indicator line is drawn.
 */
class IndicatorStyleAction extends TaggedAction {
	final MarkerContextMenu menu;
	final LineSeries series;

	IndicatorStyleAction(final MarkerContextMenu menu, final FieldTag tag, final IconSet icon, final LineSeries series) {
		super(tag, icon);
		this.menu = menu;
		this.series = series;
	}

	@Override
	public void performAction(final ActionEvent e) {
		// The input dialog returns null on cancel and otherwise one of the ChartStyle.ALL entries,
		// which is why the cast below holds.
		Object style = JOptionPane.showInputDialog(MarkerContextMenu.getChartView(menu).getFrame(), null, (String) getValue(NAME),
				JOptionPane.PLAIN_MESSAGE, null, ChartStyle.ALL, series.getSettings().getStyle());
		if (style != null) {
			series.getSettings().setStyle((ChartStyle) style);
			MarkerContextMenu.getChartView(menu).repaintChart();
		}
	}
}
