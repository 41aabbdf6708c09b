package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import solleza.data.HighLowDataItem;
import trader.action.TaggedAction;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

/**
 * Menu action that drops all the user's changes to a bar (values and color).
 */
class BarResetAction extends TaggedAction {
	final MarkerContextMenu menu;
	final HighLowDataItem item;

	BarResetAction(final MarkerContextMenu menu, final FieldTag tag, final IconSet icon, final HighLowDataItem item) {
		super(tag, icon);
		this.menu = menu;
		this.item = item;
	}

	@Override
	public void performAction(final ActionEvent e) {
		item.reset();
		MarkerContextMenu.getChartView(menu).repaintChart();
	}
}
