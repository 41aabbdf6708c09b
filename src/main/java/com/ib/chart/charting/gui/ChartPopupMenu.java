/*
 * Base for the chart's popup menus. Each show() records the x coordinate, refreshes the menu and
 * then displays it. The refresh asks the subclass to rebuild its items unless the menu is reusable
 * and already built, then updates the settings command and the time & sales item's enabled state.
 * Subclasses must call init() before their items use the selector or the time & sales item.
 */
package com.ib.chart.charting.gui;

import java.awt.Component;

import javax.swing.JPopupMenu;

import jclient.TradingClient;

import veldaren.TwsMenuItem;

import trader.common.Icons;

import com.ib.chart.ChartHost;
import com.ib.chart.charting.ChartContext2;

/**
 * Shared base for menus used in the chart.
 */
public abstract class ChartPopupMenu extends JPopupMenu {
	final private ChartHost chart;
	final private boolean reusable;
	private feature.selector.SelectorGroup selector;
	private TwsMenuItem salesItem;
	private com.ib.chart.settings.gui.SettingsDialogAction settings;
	// x coordinate passed to the last show() call
	private int menuX;
	final private trader.action.MethodAction timeSalesAction = new trader.action.MethodAction(this, "Time_and_sales", Icons.CHART_TIME_SALES, "onTimeSales", "Time_and_sales"); //$NON-NLS-1$

	private boolean initialized;

	abstract protected void rebuild();

	public ChartPopupMenu(final ChartHost chart, final boolean reusable) {
		this.chart = chart;
		this.reusable = reusable;
		// The settings command is read once here and may be null, which the later steps check for.
		settings = getChart().getSettingsCommand();
	}


	protected void init() {
		selector = new feature.selector.SelectorGroup();
		salesItem = chart.getChartModel().getTimeSalesMenu().getMenuItem();
		TradingClient.getInstance().getFeatures().getSelectors().bindItem(salesItem, selector);
	}

	public void onTimeSales() {
		feature.selector.menu.SelectorDialog.confirmSelection(chart.getFrame(), feature.selector.SelectorType.TIME_SALES, new TimeSalesCallback(this));
	}

	@Override
	final public void show(Component invoker, int x, int y) {
		menuX = x;
		refreshMenu();
		super.show(invoker, x, y);
	}

	/**
	 * For a reusable menu, rebuild runs until a subclass calls setInitialized(true); a
	 * non-reusable menu rebuilds on every refresh.
	 */
	public void refreshMenu() {
		if (!isInitialized())
			rebuild();
		else if (!reusable)
			rebuild();
		if (settings != null) {
			settings.update(settings.getCurrent());
		}
		updateItemState();
	}

	public void refreshSelector() {
		if (selector == null)
			return;
		selector.refresh();
	}

	/**
	 * Does nothing until init() has created the item.
	 */
	protected void updateItemState() {
		if (salesItem == null)
			return;
		salesItem.setEnabled(ChartContext2.canShowTimeSales(getChart()));
	}

	protected feature.selector.SelectorGroup getSelector() {
		return selector;
	}

	public trader.action.MethodAction getTimeSalesAction() {
		return timeSalesAction;
	}

	public TwsMenuItem getSalesItem() {
		return salesItem;
	}

	protected boolean isInitialized() {
		return initialized;
	}

	protected void setInitialized(final boolean isInitialized) {
		this.initialized = isInitialized;
	}

	protected com.ib.chart.settings.gui.SettingsDialogAction getSettings() {
		return settings;
	}

	public ChartHost getChart() {
		return chart;
	}

	/**
	 * These static accessors let other classes in the package read the chart and the x coordinate
	 * of the last show() call.
	 */
	static int getMenuX(final ChartPopupMenu chartPopupMenu) {
		return chartPopupMenu.menuX;
	}

	static ChartHost chartOf(final ChartPopupMenu chartPopupMenu) {
		return chartPopupMenu.chart;
	}
}
