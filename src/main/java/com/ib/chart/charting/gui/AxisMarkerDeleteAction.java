/*
 * Menu action that deletes one axis marker: when chosen, it reaches the chart view through the
 * owning context menu and removes the stored marker from that view's alert markers.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import belvalio.chart.TwsAxisMarker;

import trader.action.TaggedAction;

import trader.common.IconSet;

import trader.common.tag.FieldTag;

class AxisMarkerDeleteAction extends TaggedAction {
	final MarkerContextMenu menu;
	final TwsAxisMarker marker;

	AxisMarkerDeleteAction(final MarkerContextMenu menu, final FieldTag tag, final IconSet icon, final TwsAxisMarker marker) {
		super(tag, icon);
		this.menu = menu;
		this.marker = marker;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		// The view is looked up when the action runs, through the menu's static accessor, not when
		// the action is built.
		MarkerContextMenu.getChartView(menu).getAlertMarkers().remove(marker);
	}
}
