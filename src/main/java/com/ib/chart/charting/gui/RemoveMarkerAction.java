/*
 * Takes one chart marker or trend line off the chart that the tool context belongs to when the
 * menu item is chosen.
 */
package com.ib.chart.charting.gui;

import belvalio.chart.TwsChartMarker;
import com.ib.chart.charting.plot.ChartToolContext;
import java.awt.event.ActionEvent;
import trader.action.TaggedAction;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

/**
 * Menu action that takes a marker or trend line off the chart.
 */
class RemoveMarkerAction extends TaggedAction {
	final MarkerContextMenu menu;
	final ChartToolContext toolContext;
	final TwsChartMarker marker;

	RemoveMarkerAction(final MarkerContextMenu menu, final FieldTag tag, final IconSet icon, final ChartToolContext toolContext, final TwsChartMarker marker) {
		super(tag, icon);
		this.menu = menu;
		this.toolContext = toolContext;
		this.marker = marker;
	}

	@Override
	public void performAction(final ActionEvent e) {
		// The chart context's removeMarker is the only call; this action asks for no repaint
		// itself.
		toolContext.getChart().removeMarker(marker, true);
	}
}
