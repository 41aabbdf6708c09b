/*
 * Builds the chart frame's main popup menu. The menu is reusable, so rebuild runs on the first
 * show and the items are kept afterward. The constructor calls init() first, so the selector and
 * the time & sales item exist before rebuild adds them. Items come from the chart model, the
 * chart's action handler and the settings command, grouped by separators.
 */
package com.ib.chart.charting.gui;

import jclient.TradingClient;

import pelbetec.HotkeyAction;

import trader.action.HotkeyMenuAction;
import trader.action.MenuAction;

import trader.common.Icons;

import trader.common.IconSet;

import com.ib.chart.ChartActions;
import com.ib.chart.ChartHost;

/**
 * Menu used in the chart frame
 */
public class MainChartMenu extends ChartPopupMenu {
	public MainChartMenu(final ChartHost chart) {
		super(chart, true);

		init();
	}

	@Override
	protected void rebuild() {
		// Clearing first keeps a repeated rebuild from adding every item twice.
		removeAll();

		add(createAction(ChartActions.createBuyAction(), Icons.BUY));
		add(createAction(ChartActions.createSellAction(), Icons.SELL));
		add(getChart().getChartModel().getBuyAction());

		addSeparator();

		add(ChartActions.createMenuItem(getChart().getChartModel().getCrosshairToggleAction()));

		// The settings command and the action handler may be null, and then their items are left
		// out.
		final MenuAction settingsItem = getSettings();
		if (settingsItem != null)
			add(getSettings().createMenuItem());

		add(getChart().getChartModel().getSaveImageAction());
		add(getChart().getChartModel().getCopyImageAction());

		final MenuAction wlItem = getChart().getActionHandler();
		if (wlItem != null)
			add(wlItem.createMenuItem());

		add(getChart().getChartModel().getSettingsAction());
		add(getChart().getChartModel().getDrawFibAction());

		this.addSeparator();
		add(getChart().getChartModel().getDrawTextAction());

		this.addSeparator();
		add(getChart().getChartModel().getNextBarAction());
		add(getChart().getChartModel().getPreviousBarAction());

		this.addSeparator();
		add(getChart().getChartModel().getDepthAction());
		add(getChart().getChartModel().getTradesAction());

		addSeparator();
		add(getChart().getChartModel().getLinkedScrollAction());

		addSeparator();
		add(getChart().getChartModel().getCrosshairAction());
		add(getChart().getChartModel().getLegendAction());

		addSeparator();
		add(getChart().getChartModel().getAddIndicatorAction());
		add(getChart().getChartModel().getRemoveIndicatorAction());

		add(getSalesItem());
		add(getChart().getChartModel().getTemplateAction());
		add(getChart().getChartModel().getSaveTemplateAction());
		add(getChart().getChartPanel().getMenuItem());

		addSeparator();
		add(getTimeSalesAction());

		addSeparator();
		add(getChart().getChartModel().getFooterAction());

		// create selector menu:
		TradingClient.getInstance().getFeatures().getSelectors().bindMenu(this, getSelector());
		// Marking the menu as built here stops later refreshes from rebuilding it.
		setInitialized(true);
	}

	/**
	 * Wraps a trading hotkey action in a menu action that is bound to the chart's hotkey target
	 * and labelled with the action definition's name.
	 */
	private HotkeyMenuAction createAction(final HotkeyAction trade, final IconSet icon) {
		return new HotkeyMenuAction(getChart().getChartComponent().getHotkeys().getTarget(),
				trade, trade.getDefinition().getName(), icon);
	}
}
