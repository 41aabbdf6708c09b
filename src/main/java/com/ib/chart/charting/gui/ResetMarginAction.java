package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartContext2;
import java.awt.event.ActionEvent;
import trader.action.TaggedAction;
import trader.common.IconSet;

/**
 * Menu action that gives the chart its default right margin again.
 */
class ResetMarginAction extends TaggedAction {
	/** The margin a chart starts with. */
	private static final double DEFAULT_MARGIN = 10;

	final MarkerContextMenu menu;
	final ChartContext2 chart;

	ResetMarginAction(final MarkerContextMenu menu, final String label, final IconSet icon, final ChartContext2 chart) {
		super(label, icon);
		this.menu = menu;
		this.chart = chart;
	}

	@Override
	public void performAction(final ActionEvent e) {
		chart.getLayout().setRightMargin(DEFAULT_MARGIN);
		chart.repaintChart();
	}
}
