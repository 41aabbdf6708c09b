/*
 * Takes one text annotation off the chart through the same removeMarker call used for markers,
 * since a text annotation is passed there as a chart marker.
 */
package com.ib.chart.charting.gui;

import belvalio.chart.TwsTextAnnotation;
import com.ib.chart.charting.plot.ChartToolContext;
import java.awt.event.ActionEvent;
import trader.action.TaggedAction;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

/**
 * Menu action that takes a text off the chart.
 */
class RemoveTextAction extends TaggedAction {
	final MarkerContextMenu menu;
	final ChartToolContext toolContext;
	final TwsTextAnnotation text;

	RemoveTextAction(final MarkerContextMenu menu, final FieldTag tag, final IconSet icon, final ChartToolContext toolContext, final TwsTextAnnotation text) {
		super(tag, icon);
		this.menu = menu;
		this.toolContext = toolContext;
		this.text = text;
	}

	@Override
	public void performAction(final ActionEvent e) {
		// No repaint is requested here, unlike the bar and indicator actions.
		toolContext.getChart().removeMarker(text, true);
	}
}
