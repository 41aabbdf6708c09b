/*
 * Shows a fixed description text in an information dialog owned by the chart view's frame, with
 * the action's own name as the dialog title.
 */
package com.ib.chart.charting.gui;

import belvalio.chart.GraphKey;
import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;
import trader.action.TaggedAction;
import trader.common.IconSet;
import trader.common.tag.FieldTag;

/**
 * Menu action that shows the description of an indicator.
 */
class IndicatorDescriptionAction extends TaggedAction {
	final MarkerContextMenu menu;
	final GraphKey key;
	final String description;

	IndicatorDescriptionAction(final MarkerContextMenu menu, final FieldTag tag, final IconSet icon, final GraphKey key, final String description) {
		super(tag, icon);
		this.menu = menu;
		this.key = key;
		this.description = description;
	}

	@Override
	public void performAction(final ActionEvent e) {
		// The message dialog is modal, so performAction returns only after the user closes it.
		JOptionPane.showMessageDialog(MarkerContextMenu.getChartView(menu).getFrame(), description, (String) getValue(NAME),
				JOptionPane.INFORMATION_MESSAGE);
	}
}
