/*
 * Menu action that opens the settings for one axis marker. When chosen, it reaches the chart view
 * through the owning context menu and asks its alert markers to show the settings, with the stored
 * frame as parent.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import belvalio.chart.TwsAxisMarker;

import trader.action.TaggedAction;

import trader.common.IconSet;

import trader.common.tag.FieldTag;

class AxisMarkerSettingsAction extends TaggedAction {
	final MarkerContextMenu menu;
	final TwsAxisMarker marker;
	final JFrame frame;

	AxisMarkerSettingsAction(final MarkerContextMenu menu, final FieldTag tag, final IconSet icon, final TwsAxisMarker marker,
			final JFrame frame) {
		super(tag, icon);
		this.menu = menu;
		this.marker = marker;
		this.frame = frame;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		MarkerContextMenu.getChartView(menu).getAlertMarkers().showSettings(marker, frame);
	}
}
