/*
 * Forwards a menu click to the chart host's edit entry point, which it reaches through the chart
 * view of the context menu that the action belongs to.
 */
package com.ib.chart.charting.gui;

import belvalio.chart.GraphKey;
import java.awt.event.ActionEvent;
import solleza.indicator.Indicator;
import trader.action.TaggedAction;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

/**
 * Menu action that opens the chart settings, where the indicator's graph is set up.
 */
class IndicatorGraphAction extends TaggedAction {
	final MarkerContextMenu menu;
	final GraphKey key;
	final Indicator indicator;

	IndicatorGraphAction(final MarkerContextMenu menu, final FieldTag tag, final IconSet icon, final GraphKey key, final Indicator indicator) {
		super(tag, icon);
		this.menu = menu;
		this.key = key;
		this.indicator = indicator;
	}

	@Override
	public void performAction(final ActionEvent e) {
		com.ib.chart.ChartHost host = MarkerContextMenu.getChartView(menu).getHost();
		// A chart view without a host opens no editor, and the click does nothing.
		if (host != null) {
			host.onEdit();
		}
	}
}
