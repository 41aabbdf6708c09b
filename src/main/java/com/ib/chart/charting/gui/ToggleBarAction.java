package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import solleza.data.HighLowDataItem;
import trader.action.TaggedAction;
import trader.common.IconSet;

/**
 * Menu action that takes a bar off the chart, or puts a removed bar back.
 */
class ToggleBarAction extends TaggedAction {
	final MarkerContextMenu menu;
	final HighLowDataItem item;

	ToggleBarAction(final MarkerContextMenu menu, final String label, final IconSet icon, final HighLowDataItem item) {
		super(label, icon);
		this.menu = menu;
		this.item = item;
	}

	@Override
	public void performAction(final ActionEvent e) {
		item.setRemoved(!item.isRemoved());
		MarkerContextMenu.getChartView(menu).repaintChart();
	}
}
