package com.ib.chart.gui;

import java.awt.event.ActionEvent;

import chart.settings.ChartToolbarItem;

import trader.action.TraderAction;

/**
 * Popup command of a toolbar button: removes the item from the chart's toolbar and rebuilds it.
 */
class ToolbarItemAction extends TraderAction {
	private static final long serialVersionUID = 1L;

	private final ChartToolbar toolbar;
	private final ChartToolbarItem item;

	ToolbarItemAction(ChartToolbar toolbar, ChartToolbarItem item) {
		super("Remove_from_toolbar");
		this.toolbar = toolbar;
		this.item = item;
	}

	@Override
	public void performAction(ActionEvent e) {
		toolbar.getChart().getWindowConfig().getToolbarItems().remove(item);
		toolbar.removeAll();
		toolbar.loadToolbarItems();
		toolbar.revalidate();
		toolbar.repaint();
	}
}
