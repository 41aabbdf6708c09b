/*
 * Menu action whose only work is to pass its axis marker to the alert levels of the chart view
 * reached through the menu, which edit that marker's alert.
 */
package com.ib.chart.charting.gui;

import belvalio.chart.TwsAxisMarker;
import java.awt.event.ActionEvent;
import trader.action.TaggedAction;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

/**
 * Menu action that edits the alert of an axis marker.
 */
class AxisMarkerEditAction extends TaggedAction {
	final MarkerContextMenu menu;
	final TwsAxisMarker marker;

	AxisMarkerEditAction(final MarkerContextMenu menu, final FieldTag tag, final IconSet icon, final TwsAxisMarker marker) {
		super(tag, icon);
		this.menu = menu;
		this.marker = marker;
	}

	@Override
	public void performAction(final ActionEvent e) {
		MarkerContextMenu.getChartView(menu).getAlertLevels().editAlert(marker);
	}
}
