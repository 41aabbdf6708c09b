/*
 * Forwards the menu event to the time and sales action of the chart model that belongs to the
 * view's host.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import javax.swing.JFrame;
import solleza.data.HighLowDataItem;
import trader.action.TaggedAction;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

/**
 * Menu action that opens the time and sales of the chart the bar belongs to.
 */
class BarTimeSalesAction extends TaggedAction {
	final MarkerContextMenu menu;
	final JFrame frame;
	final HighLowDataItem item;

	BarTimeSalesAction(final MarkerContextMenu menu, final FieldTag tag, final IconSet icon, final JFrame frame, final HighLowDataItem item) {
		super(tag, icon);
		this.menu = menu;
		this.frame = frame;
		this.item = item;
	}

	@Override
	public void performAction(final ActionEvent e) {
		com.ib.chart.ChartHost host = MarkerContextMenu.getChartView(menu).getHost();
		// Nothing happens when the view has no host or its model offers no time and sales action,
		// so choosing the item then does nothing at all.
		if (host != null && host.getChartModel().getTimeSalesAction() != null) {
			host.getChartModel().getTimeSalesAction().actionPerformed(e);
		}
	}
}
