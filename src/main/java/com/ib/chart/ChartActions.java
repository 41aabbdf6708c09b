/*
 * Builds and holds the chart window's command actions and keeps their enabled state, text and
 * icons in step with the chart. The constructor asks each entry of ChartActionTypes.ALL for an
 * action and keeps the ones it gets. The many getters find an action by scanning that list for the
 * first matching type, so they return null for any type that produced no action, and for every
 * type once clearActions has run. updateActionStates and its helpers read the chart model, context
 * and settings to enable or relabel actions. A few toggle actions and the time and sales menu are
 * built lazily and cached, and static factories make the buy, sell, close and alert hotkey
 * actions.
 */
package com.ib.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenuItem;

import solleza.ChartModel;
import solleza.settings.DisplayOption;
import solleza.settings.DisplayOptions;

import jclient.PriceType;

import jhmds.hotkey.AddAlertAction;
import chart.settings.ActionHost;
import chart.settings.ChartAction;

import pelbetec.BuyAction;
import pelbetec.ClosePositionAction;
import pelbetec.CreateOrderAction;
import pelbetec.HotkeyAction;
import pelbetec.SellAction;

import ji18n.Language;

import syvivio.OrderType;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import trader.common.Icons;
import trader.common.tag.TagLabels;

import com.ib.chart.charting.ChartContext2;

/**
 * Chart actions.
 */
public class ChartActions implements ActionHost {
	// action keys
	private static final String CROSSHAIR_ON_KEY = "Toggle_Crosshair_On";
	/**
	 * Each crosshair key serves as both the translation key for the label and the action key, and
	 * updateCrosshairLabel picks one from the current crosshair state.
	 */
	private static final String CROSSHAIR_OFF_KEY = "Toggle_Crosshair_Off";

	/**
	 * The candle style action shows one of these two keys, chosen in updateActionStates from the
	 * graph's high-low setting.
	 */
	private static final String HIGH_LOW_BARS_KEY = "Show_High_Low_Bars";
	private static final String CANDLESTICKS_KEY = "Show_Candlesticks";

	/**
	 * The chart host that every action is built for, and that the toggles and state updates read
	 * from.
	 */
	private final ChartHost chart;

	/**
	 * Holds the BaseAction objects in ChartActionTypes.ALL order, filled once in the constructor
	 * and emptied by clearActions.
	 */
	private final List actions;

	/**
	 * Built in the constructor after the action list; clearActions releases it but keeps the
	 * reference.
	 */
	private com.ib.chart.indicators.plugin.gui.IndicatorsAction indicatorGui;

	/**
	 * Null until getIndicatorModel first builds it for the chart host.
	 */
	private IndicatorModel indicatorModel;

	/** The chart's indicators, made on first use. */
	public IndicatorModel getIndicatorModel() {
		if (indicatorModel == null) {
			indicatorModel = new IndicatorModel(chart);
		}
		return indicatorModel;
	}

	/** The command of the given type as a toolbar action, or null when the chart has none. */
	public trader.action.ToolAction getAction(ChartAction type) {
		// When the chart has no action of this type the result is null; otherwise each call wraps
		// the found action in a new ToolAction.
		final trader.action.BaseAction a = resolveAction(type);
		if (a == null) {
			return null;
		}
		return new trader.action.ToolAction(new Runnable() {
			public void run() {
				// Running the tool action fires the wrapped action with the type's key as the
				// command, and the Runnable itself as the event source.
				a.actionPerformed(new java.awt.event.ActionEvent(this, java.awt.event.ActionEvent.ACTION_PERFORMED, type.getKey()));
			}
		}, type.getKey(), null, null, null);
	}

	/**
	 * Built on first request by getToolbarAction and then reused.
	 */
	private trader.action.MethodAction toolbarAction;
	/**
	 * Starts true and is only flipped by toggleToolbar, so it assumes the toolbar is visible when
	 * this object is created.
	 */
	private boolean toolbarShown = true;

	/** Shows or hides the chart's toolbar, each call the other way. */
	public synchronized trader.action.MethodAction getToolbarAction() {
		if (toolbarAction == null) {
			// The third argument is the name of the public toggleToolbar method below.
			toolbarAction = new trader.action.MethodAction(this, ChartActionTypes.TOOLBAR.getKey(), "toggleToolbar");
		}
		return toolbarAction;
	}

	private trader.action.MethodAction compareToIndexAction;

	/** Compares the chart to its first index graph, or stops comparing, each call the other way. */
	public synchronized trader.action.MethodAction getCompareToIndexAction() {
		if (compareToIndexAction == null) {
			// The third argument is the name of the public toggleCompareToIndex method below.
			compareToIndexAction = new trader.action.MethodAction(this, "Compare_to_index", "toggleCompareToIndex");
		}
		return compareToIndexAction;
	}

	/**
	 * When the chart has no settings nothing happens. If a comparison is active the compare index
	 * becomes 0, otherwise 1, and the chart component is then refreshed so the change appears.
	 */
	public void toggleCompareToIndex() {
		TwsChartSettings s = chart.getTwsSettings();
		if (s != null) {
			s.setCompareIndex(s.hasComparison() ? 0 : 1);
			chart.getChartComponent().refresh();
		}
	}

	/**
	 * Flips the local flag and pushes it to the host, so two calls bring the toolbar back to where
	 * it started.
	 */
	public void toggleToolbar() {
		toolbarShown = !toolbarShown;
		chart.setToolbarVisible(toolbarShown);
	}

	public com.ib.chart.indicators.plugin.gui.IndicatorsAction getIndicatorGui() {
		return indicatorGui;
	}
	
	/**
	 * This getter and those that follow each do a linear scan through resolveAction, so each call
	 * costs time in proportion to the action count and can return null.
	 */
	public trader.action.BaseAction getZoomInAction() {
		return resolveAction(ChartActionTypes.ZOOM_IN);
	}

	public trader.action.BaseAction getZoomOutAction() {
		return resolveAction(ChartActionTypes.ZOOM_OUT);
	}

	public trader.action.BaseAction getZoomResetAction() {
		return resolveAction(ChartActionTypes.ZOOM_RESET);
	}

	public trader.action.BaseAction getFitToWindowAction() {
		return resolveAction(ChartActionTypes.FIT_TO_WINDOW);
	}

	public trader.action.BaseAction getAutoScaleAction() {
		return resolveAction(ChartActionTypes.AUTO_SCALE);
	}

	public trader.action.BaseAction getGridAction() {
		return resolveAction(ChartActionTypes.GRID);
	}

	public trader.action.BaseAction getVolumeAction() {
		return resolveAction(ChartActionTypes.VOLUME);
	}

	public trader.action.BaseAction getLogScaleAction() {
		return resolveAction(ChartActionTypes.LOG_SCALE);
	}

	public trader.action.BaseAction getPercentScaleAction() {
		return resolveAction(ChartActionTypes.PERCENT_SCALE);
	}

	public trader.action.BaseAction getLinkedScrollAction() {
		return resolveAction(ChartActionTypes.LINKED_SCROLL);
	}

	public trader.action.BaseAction getCrosshairAction() {
		return resolveAction(ChartActionTypes.CROSSHAIR);
	}

	public trader.action.BaseAction getLegendAction() {
		return resolveAction(ChartActionTypes.LEGEND);
	}

	public trader.action.BaseAction getAddIndicatorAction() {
		return resolveAction(ChartActionTypes.ADD_INDICATOR);
	}

	public trader.action.BaseAction getRemoveIndicatorAction() {
		return resolveAction(ChartActionTypes.REMOVE_INDICATOR);
	}

	public trader.action.BaseAction getNewOrderAction() {
		return resolveAction(ChartActionTypes.NEW_ORDER);
	}

	public trader.action.BaseAction getPrintAction() {
		return resolveAction(ChartActionTypes.PRINT);
	}

	public trader.action.BaseAction getSaveImageAction() {
		return resolveAction(ChartActionTypes.SAVE_IMAGE);
	}

	public trader.action.BaseAction getCopyImageAction() {
		return resolveAction(ChartActionTypes.COPY_IMAGE);
	}

	public trader.action.BaseAction getCrosshairToggleAction() {
		return resolveAction(ChartActionTypes.CROSSHAIR_TOGGLE);
	}

	public trader.action.BaseAction getDrawLineAction() {
		return resolveAction(ChartActionTypes.DRAW_LINE);
	}

	public trader.action.BaseAction getDrawFibAction() {
		return resolveAction(ChartActionTypes.DRAW_FIB);
	}

	public trader.action.BaseAction getDrawTextAction() {
		return resolveAction(ChartActionTypes.DRAW_TEXT);
	}

	public trader.action.BaseAction getSettingsAction() {
		return resolveAction(ChartActionTypes.SETTINGS);
	}

	public trader.action.BaseAction getTemplateAction() {
		return resolveAction(ChartActionTypes.TEMPLATE);
	}

	public trader.action.BaseAction getSaveTemplateAction() {
		return resolveAction(ChartActionTypes.SAVE_TEMPLATE);
	}

	public trader.action.BaseAction getExpirationAction() {
		return resolveAction(ChartActionTypes.EXPIRATION);
	}

	public trader.action.BaseAction getBarSizeAction() {
		return resolveAction(ChartActionTypes.BAR_SIZE);
	}

	public trader.action.BaseAction getTimeSalesAction() {
		return resolveAction(ChartActionTypes.TIME_SALES);
	}

	private TimeSalesMenu timeSalesMenu;

	/** The time and sales entry of the chart menus, built once on the time and sales action. */
	public synchronized TimeSalesMenu getTimeSalesMenu() {
		if (timeSalesMenu == null) {
			// The menu item wraps the time and sales action found at the first call; later calls
			// return the cached menu without looking the action up again.
			timeSalesMenu = new TimeSalesMenu(new veldaren.TwsMenuItem(getTimeSalesAction()));
		}
		return timeSalesMenu;
	}

	/** Holds the menu item that runs the time and sales action. */
	public static class TimeSalesMenu {
		private final veldaren.TwsMenuItem menuItem;

		TimeSalesMenu(veldaren.TwsMenuItem menuItem) {
			this.menuItem = menuItem;
		}

		public veldaren.TwsMenuItem getMenuItem() {
			return menuItem;
		}
	}

	public trader.action.BaseAction getTimeSalesToggleAction() {
		return resolveAction(ChartActionTypes.TIME_SALES_TOGGLE);
	}

	public trader.action.BaseAction getDepthAction() {
		return resolveAction(ChartActionTypes.DEPTH);
	}

	public trader.action.BaseAction getTradesAction() {
		return resolveAction(ChartActionTypes.TRADES);
	}

	public trader.action.BaseAction getNextBarAction() {
		return resolveAction(ChartActionTypes.NEXT_BAR);
	}

	public trader.action.BaseAction getPreviousBarAction() {
		return resolveAction(ChartActionTypes.PREVIOUS_BAR);
	}

	public trader.action.BaseAction getAlertAction() {
		return resolveAction(ChartActionTypes.ALERT);
	}

	public trader.action.BaseAction getMarkerAction() {
		return resolveAction(ChartActionTypes.MARKER);
	}

	public trader.action.BaseAction getSnapshotAction() {
		return resolveAction(ChartActionTypes.SNAPSHOT);
	}

	public trader.action.BaseAction getFlattenAction() {
		return resolveAction(ChartActionTypes.FLATTEN);
	}

	public trader.action.BaseAction getHighLowBarsAction() {
		return resolveAction(ChartActionTypes.HIGH_LOW_BARS);
	}

	public trader.action.BaseAction getCandlestickAction() {
		return resolveAction(ChartActionTypes.CANDLESTICK);
	}

	public trader.action.BaseAction getMoveLeftAction() {
		return resolveAction(ChartActionTypes.MOVE_LEFT);
	}

	public trader.action.BaseAction getMoveRightAction() {
		return resolveAction(ChartActionTypes.MOVE_RIGHT);
	}

	public trader.action.BaseAction getCandleStyleAction() {
		return resolveAction(ChartActionTypes.CANDLE_STYLE);
	}

	public trader.action.BaseAction getJumpToNowAction() {
		return resolveAction(ChartActionTypes.JUMP_TO_NOW);
	}

	public trader.action.BaseAction getChartModeAction() {
		return resolveAction(ChartActionTypes.CHART_MODE);
	}

	public trader.action.BaseAction getOrderMarkerAction() {
		return resolveAction(ChartActionTypes.ORDER_MARKER);
	}

	public trader.action.BaseAction getTradeMarkerAction() {
		return resolveAction(ChartActionTypes.TRADE_MARKER);
	}

	public trader.action.BaseAction getTradeMarkerAltAction() {
		return resolveAction(ChartActionTypes.TRADE_MARKER_ALT);
	}

	public trader.action.BaseAction getTimeSalesMarkerAction() {
		return resolveAction(ChartActionTypes.TIME_SALES_MARKER);
	}

	public trader.action.BaseAction getBuyAction() {
		return resolveAction(ChartActionTypes.BUY);
	}

	public trader.action.BaseAction getFooterAction() {
		return resolveAction(ChartActionTypes.FOOTER);
	}

	/**
	 * Construct chart actions.
	 */
	public ChartActions(ChartHost c) {
		// The list must exist before the loop fills it; the indicator GUI is created only after
		// every action is in place.
		this.actions = new ArrayList();
		this.chart = c;
		
		for (int i = 0; i < ChartActionTypes.ALL.length; ++i) {
			// createAction may return null for a type this host doesn't offer, and such types are
			// skipped, so their getters later return null.
			trader.action.BaseAction a = ChartActionTypes.ALL[i].createAction(c);
			if (a != null)
				actions.add(a);
		}
		
		indicatorGui = new com.ib.chart.indicators.plugin.gui.IndicatorsAction(c);
	}
	
	/**
	 * Compares by identity against the action found now, so only the print action counts as
	 * available, and nothing counts once the list is cleared.
	 */
	@Override
	public boolean isAvailable(trader.action.BaseAction a) {
		return a == getPrintAction();
	}

	@Override
	public boolean isChecked(trader.action.BaseAction a) {
		// Only the draw line action reports itself as checked.
		return a == this.getDrawLineAction();
	}

	@Override
	public boolean isEnabled(trader.action.BaseAction a) {
		// Only the chart mode action reports itself as enabled here.
		return a == this.getChartModeAction();
	}

	/**
	 * Sets state for all actions. 
	 */
	public void updateActionStates(ChartModel hs, ChartContext2 c) {
		// Each getter used here returns null when its type produced no action, so every one of
		// these actions must exist, and hs and c must be non-null, or the call throws a
		// NullPointerException.
		getAddIndicatorAction().setEnabled(c.supportsIndicators());
		getRemoveIndicatorAction().setEnabled(c.supportsIndicators());
		getIndicatorGui().setIndicatorsEnabled(c.supportsIndicators());

		TwsChartSettings s = hs.getSettings();
		
		// Expiry and bar size can change only for a live, non-historical, unfrozen chart with
		// trading enabled; for example a live chart that is frozen gets both actions disabled.
		boolean changeable = !c.isHistorical() && !hs.isFrozen() && c.isLive() && hs.isTradingEnabled();
		getExpirationAction().setEnabled(changeable);
		getBarSizeAction().setEnabled(changeable);

		getNextBarAction().setEnabled(hs.hasBars());
		getPreviousBarAction().setEnabled(hs.hasBars());
		
		// Snapshot needs a chart that is not embedded and settings that are not read-only; flatten
		// also requires a historical chart.
		getSnapshotAction().setEnabled(!c.isEmbedded() && !s.isReadOnly());

		getFlattenAction().setEnabled(!c.isEmbedded() && !s.isReadOnly() && c.isHistorical());
		
		getAlertAction().setEnabled(c.canCreateAlert());

		TwsGraphSettings gs = s.getGraphSettings();
		// Without graph settings the candle style and marker actions keep whatever state they had.
		if (gs != null) {
			getCandleStyleAction().setEnabled(hs.hasBars());
			boolean highLow = gs.isHighLowBars();
			// When high-low bars are on, the style action takes the high-low key, text and icon,
			// otherwise the candlestick ones; both text and key are set so label and lookup agree.
			String key = highLow ? HIGH_LOW_BARS_KEY : CANDLESTICKS_KEY;
			getCandleStyleAction().setText(Language.translate(key));
			getCandleStyleAction().setKey(key);
			getCandleStyleAction().setIcon(highLow ? Icons.SHOW_HIGH_LOW_BARS : Icons.SHOW_CANDLESTICKS);
			// marker menu items
			getOrderMarkerAction().setEnabled(isSettingEnabled(s, gs, DisplayOptions.ORDER_MARKERS));
			getTradeMarkerAltAction().setEnabled(isSettingEnabled(s, gs, DisplayOptions.TRADE_MARKERS));
		}
		// These helpers are public and can also be called on their own to refresh just their group
		// of actions.
		updateExpirationStates(c);
		updateDataStates(c);
		updateCrosshairLabel(s);
		updateToolbarStates(s);
		updateAlertStates(c, hs);
		// Each link of the host, settings and toolbar button chain is checked for null before the
		// button's state is set.
		if (c.getHost() != null && c.getHost().getChartSettings() != null && c.getHost().getChartSettings().getToolbarButton() != null) {
			c.getHost().getChartSettings().getToolbarButton().setEnabled(ChartContext2.isToolbarButtonEnabled(c.getHost()));
		}
	}

	public void updateAlertStates(ChartContext2 c, ChartModel hs) {
		// The crosshair action needs a live chart with trading enabled; the legend action follows
		// the settings' legend permission.
		getCrosshairAction().setEnabled(c.isLive() && hs.isTradingEnabled());
		getLegendAction().setEnabled(hs.getSettings().isLegendAllowed());
	}

	public void updateExpirationStates(ChartContext2 c) {
		// Depth is offered only when the chart's market data reports depth.
		getDepthAction().setEnabled(c.getMarketData().hasDepth());
	}

	/**
	 * Sets state for the actions that depend on the chart settings.
	 */
	public void updateToolbarStates(TwsChartSettings s) {
		// Ints stand in for booleans here: directlyInside 1 means the settings are directly
		// inside, which disables the high-low, candlestick and both time and sales actions below.
		int directlyInside = s.isDirectlyInside() ? 1 : 0;
		
		getHighLowBarsAction().setEnabled(directlyInside == 0);
		
		// candles is 1 when the component supports candles or the settings hold a candle count
		// above zero; for example a count of 3 with no component support still gives 1.
		int candles = chart.getChartComponent().supportsCandles() || (s.getCandleCount() > 0)  ? 1 : 0;
		getCandlestickAction().setEnabled(candles == 1 && directlyInside == 0);
		 
		boolean timeSalesAvailable = chart.getWindowConfig().isTimeSalesEnabled();
		getTimeSalesAction().setEnabled(timeSalesAvailable && directlyInside == 0);

		// The toggle also needs a lower bound strictly below the upper bound, so equal bounds such
		// as 5 and 5 disable it.
		getTimeSalesToggleAction().setEnabled(timeSalesAvailable && directlyInside == 0 && s.getLowerBound() < s.getUpperBound());
	}

	public void updateDataStates(ChartContext2 c) {
		getSaveImageAction().setEnabled(c.getImageOptions().canSaveImage());
		getCopyImageAction().setEnabled(c.getImageOptions().canCopyImage());
	}

	/**
	 * Updates crosshair label and icon.
	 */
	public void updateCrosshairLabel(TwsChartSettings s) {
		// When the crosshair is on, the toggle is labelled and iconed as the turn-off action, and
		// the reverse when it is off.
		boolean onTurnOffAction = s.isCrosshairOn();
		String key = onTurnOffAction ? CROSSHAIR_OFF_KEY : CROSSHAIR_ON_KEY;
		trader.action.BaseAction a = getCrosshairToggleAction();
		a.setText(Language.translate(key));
		a.setKey(key);
		a.setIcon(onTurnOffAction ? Icons.CROSSHAIR_OFF : Icons.CROSSHAIR_ON);
	}

	/**
	 * Utility method for controlling marker menu items state.
	 */
	private boolean isSettingEnabled(TwsChartSettings s, TwsGraphSettings gs, DisplayOption option) {
		// Passes both the chart's and the graph's marker flags to the option, which decides
		// whether it is set.
		return option.isSet(s.getMarkerFlags(), gs.getMarkerFlags() );
	}

	/**
	 * Scans the list in order and returns the first action the type matches, or null when none
	 * does.
	 */
	public trader.action.BaseAction resolveAction(ChartAction type) {
		trader.action.BaseAction a = null;
		for (Iterator itr = actions.iterator(); itr.hasNext();) {
			trader.action.BaseAction tmp = (trader.action.BaseAction) itr.next();
			if (type.matches(tmp)) {
				a = tmp;
				break;
			}
		}
		
		return a;
	}
	
	/**
	 * Answers only two keys: the indicators label key gives the indicator GUI, and
	 * "Modify_or_Remove" gives the chart panel. Any other key, including null, gives null.
	 */
	public trader.action.ActionHandler findAction(String key) {
		trader.action.ActionHandler a = null;
		
		if (TagLabels.INDICATORS.getKey().equals(key)) {
			a = indicatorGui;
		} else if ("Modify_or_Remove".equals(key)) {
			a = chart.getChartPanel();
		}
		
		return a;
	}
	
	/**
	 * Disposes every action before emptying the list, then releases the indicator GUI; afterwards
	 * every action getter returns null.
	 */
	public void clearActions() {
		for (Iterator itr = actions.iterator(); itr.hasNext();) {
			trader.action.BaseAction tmp = (trader.action.BaseAction) itr.next();
			tmp.dispose();
		}
		
		actions.clear();
		indicatorGui.release();
	}
	
	/**
	 * The static factories return a fresh hotkey action on each call and need no chart instance.
	 */
	public static HotkeyAction createClosePositionAction() {
		return new ClosePositionAction();
	}

	public static HotkeyAction createSellAction() {
		CreateOrderAction result = new SellAction();
		// Buy and sell get the same setup: the chart trader price type and order type NONE.
		result.getOrderParams().setPriceType(PriceType.CHART_TRADER_PRICE);
		result.getOrderParams().setOrderType(OrderType.NONE);

		return result;
	}
	
	public static HotkeyAction createBuyAction() {
		CreateOrderAction result = new BuyAction();
		result.getOrderParams().setPriceType(PriceType.CHART_TRADER_PRICE);
		result.getOrderParams().setOrderType(OrderType.NONE);

		return result;
	}

	/**
	 * Creates alert hotkey item.
	 */
	public static HotkeyAction createAddAlertAction() {
		return new AddAlertAction();
	}

	public static JMenuItem createMenuItem(trader.action.BaseAction a) {
		// Takes the menu item the action builds, sets its text from the action and clears its
		// tooltip.
		JMenuItem item = a.createMenuItem(true);
		item.setText(a.getText());
		item.setToolTipText(null); 
		
		return item;
	}

}
