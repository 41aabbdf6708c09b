/*
 * Restores an edited high/low bar by calling its recover method, then repaints the chart view
 * reached through the context menu so that the restored values show.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import solleza.data.HighLowDataItem;
import trader.action.TaggedAction;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

/**
 * Menu action that gives an edited bar its received values back.
 */
class RecoverBarAction extends TaggedAction {
	final MarkerContextMenu menu;
	final HighLowDataItem item;

	RecoverBarAction(final MarkerContextMenu menu, final FieldTag tag, final IconSet icon, final HighLowDataItem item) {
		super(tag, icon);
		this.menu = menu;
		this.item = item;
	}

	@Override
	public void performAction(final ActionEvent e) {
		item.recover();
		MarkerContextMenu.getChartView(menu).repaintChart();
	}
}
