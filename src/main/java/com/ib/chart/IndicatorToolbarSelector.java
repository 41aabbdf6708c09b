/*
 * Offers four chart toolbar actions, eighteen indicator entries and a trailing action, and keeps
 * per-toolbar state for indicators. For each attached toolbar it caches the view's
 * available-indicator items and an IndicatorDialog. When the indicator item is selected, removed
 * or changed, syncActionState splits those items between the view's active indicators and the
 * dialog's list, following the client's indicator registry. It also remembers the toolbar button
 * bound to the indicator model. The returned active count then decides whether the event ends
 * here, goes to the base class through that button, or goes as the view's ToolAction. Removing the
 * last toolbar clears the remembered button.
 */
package com.ib.chart;

import com.ib.chart.gui.ChartToolbar;
import com.ib.chart.indicators.plugin.gui.IndicatorDialog;
import com.ib.chart.indicators.plugin.gui.IndicatorItem;

import feature.selector.SelectorContext;
import feature.selector.SelectorStrings;
import feature.selector.ToolbarSelector;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.JComponent;

import jclient.TradingClient;

import chart.settings.ChartAction;

import jtoolbar.ToolbarButton;

import trader.action.ActionButton;
import trader.action.ToolAction;

public class IndicatorToolbarSelector extends ToolbarSelector {
	/**
	 * Registered first by populateActions, each under the same toolbar-action label.
	 */
	private static final ChartAction[] toolbarActions = { ToolbarActions.TOOLBAR_ACTION_1, ToolbarActions.TOOLBAR_ACTION_2,
			ToolbarActions.TOOLBAR_ACTION_3, ToolbarActions.TOOLBAR_ACTION_4 };
	/**
	 * Set by syncActionState from the toolbar's children or taken from the indicator model's
	 * button. It is passed to the base class in place of the indicator item.
	 */
	private ToolbarButton selectedButton;
	/**
	 * Maps a toolbar component to the IndicatorItem array from its view, filled on the first
	 * attach only.
	 */
	private final HashMap availableByComponent = new HashMap();
	/**
	 * Maps a toolbar component to its IndicatorDialog, created on the first attach with an emptied
	 * indicator list.
	 */
	private final HashMap dialogsByComponent = new HashMap();

	@Override
	public Object[] getItems() {
		return ToolbarActions.ITEMS;
	}

	@Override
	public String getLabel(Object item) {
		if (item == ToolbarActions.INDICATORS)
			return SelectorStrings.INDICATORS_TEXT.getText();
		return super.getLabel(item);
	}

	public IndicatorToolbarSelector(TradingClient tws) {
		super(tws, false);
		initialize();
	}

	@Override
	public void populateActions() {
		int i = 0;
		while (i < toolbarActions.length) {
			addAction(SelectorStrings.TOOLBAR_ACTION_TEXT, toolbarActions[i]);
			i++;
			if (ChartWindow.flowFlag)
				return;
		}

		// All eighteen entries map to the single INDICATORS item and differ only in label text.
		addAction(SelectorStrings.INDICATOR_ENTRY_1, ToolbarActions.INDICATORS);
		addAction(SelectorStrings.INDICATOR_ENTRY_2, ToolbarActions.INDICATORS);
		addAction(SelectorStrings.INDICATOR_ENTRY_3, ToolbarActions.INDICATORS);
		addAction(SelectorStrings.INDICATOR_ENTRY_4, ToolbarActions.INDICATORS);
		addAction(SelectorStrings.INDICATOR_ENTRY_5, ToolbarActions.INDICATORS);
		addAction(SelectorStrings.INDICATOR_ENTRY_6, ToolbarActions.INDICATORS);
		addAction(SelectorStrings.INDICATOR_ENTRY_7, ToolbarActions.INDICATORS);
		addAction(SelectorStrings.INDICATOR_ENTRY_8, ToolbarActions.INDICATORS);
		addAction(SelectorStrings.INDICATOR_ENTRY_9, ToolbarActions.INDICATORS);
		addAction(SelectorStrings.INDICATOR_ENTRY_10, ToolbarActions.INDICATORS);
		addAction(SelectorStrings.INDICATOR_ENTRY_11, ToolbarActions.INDICATORS);
		addAction(SelectorStrings.INDICATOR_ENTRY_12, ToolbarActions.INDICATORS);
		addAction(SelectorStrings.INDICATOR_ENTRY_13, ToolbarActions.INDICATORS);
		addAction(SelectorStrings.INDICATOR_ENTRY_14, ToolbarActions.INDICATORS);
		addAction(SelectorStrings.INDICATOR_ENTRY_15, ToolbarActions.INDICATORS);
		addAction(SelectorStrings.INDICATOR_ENTRY_16, ToolbarActions.INDICATORS);
		addAction(SelectorStrings.INDICATOR_ENTRY_17, ToolbarActions.INDICATORS);
		addAction(SelectorStrings.INDICATOR_ENTRY_18, ToolbarActions.INDICATORS);
		addAction(SelectorStrings.TRAILING_TEXT, ToolbarActions.TRAILING_ACTION);
	}

	/**
	 * The dialog and available list are created before the base attach, so later lookups by
	 * component find them; attaching the same toolbar again keeps the existing ones.
	 */
	@Override
	public void attachComponent(JComponent c, SelectorContext l) {
		Object obj = dialogsByComponent.get(c);
		if (!ChartWindow.flowFlag) {
			if (obj == null) {
				IndicatorDialog indicatorDialog = new IndicatorDialog(((ChartToolbar) c).getChartView()
						.getIndicatorModel().getWindow());
				// Starting empty, the list ends up holding only the items that syncActionState
				// finds unavailable in the registry.
				indicatorDialog.getIndicatorList().clear();
				dialogsByComponent.put(c, indicatorDialog);
			}
			obj = availableByComponent.get(c);
		}
		if (obj == null)
			availableByComponent.put(c,
					((ChartToolbar) c).getChartView().getIndicatorModel().getAvailableIndicators());
		super.attachComponent(c, l);
	}

	/**
	 * Both per-toolbar entries go before the base removal, and the remembered button is kept while
	 * any toolbar still has an entry.
	 */
	@Override
	public void removeComponent(JComponent c) {
		availableByComponent.remove(c);
		dialogsByComponent.remove(c);
		super.removeComponent(c);
		if (!ChartWindow.flowFlag && availableByComponent.size() != 0)
			return;
		selectedButton = null;
	}

	@Override
	public boolean isEnabledFor(JComponent c, Object item) {
		boolean flag = ChartWindow.flowFlag;
		Object obj = item;
		if (!flag) {
			// Any other item is enabled, while INDICATORS is enabled only while this toolbar's
			// dialog reports no entries.
			if (obj != ToolbarActions.INDICATORS)
				return true;
			obj = dialogsByComponent.get(c);
		}
		int length = ((IndicatorDialog) obj).getEntries().length;
		if (flag)
			return (length & 1) != 0;
		return length == 0;
	}

	@Override
	public void onActionSelected(JComponent c, Object item) {
		Object obj = item;
		if (!ChartWindow.flowFlag) {
			if (obj instanceof ChartAction) {
				obj = ((ChartToolbar) c).getChartView().getAction((ChartAction) obj);
				// syncActionState returns -1 for anything but INDICATORS, so those actions reach
				// the base class as the view's ToolAction. For INDICATORS, any active indicator
				// ends handling here, and zero passes the remembered button instead.
				int count = syncActionState(c, (ChartAction) item);
				if (count > 0)
					return;
				if (count == 0)
					obj = selectedButton;
			}
			super.onActionSelected(c, obj);
		}
	}

	/**
	 * For non-INDICATORS it returns -1 without touching anything. Otherwise, each registered item
	 * is added to the active list if absent and removed from the dialog list; each unregistered
	 * item is removed from the active list and added to the dialog list if absent. It returns the
	 * active count. With three available items and two registered, the result is 2 when no other
	 * indicator was active.
	 */
	private int syncActionState(JComponent c, ChartAction action) {
		final boolean flag = ChartWindow.flowFlag;
		Object obj = action;
		if (!flag) {
			if (obj != ToolbarActions.INDICATORS) {
				return -1;
			}
			obj = availableByComponent.get(c);
		}
		IndicatorItem[] items = (IndicatorItem[]) obj;
		IndicatorDialog indicatorDialog = (IndicatorDialog) dialogsByComponent.get(c);
		int index = 0;
		while (index < items.length) {
			boolean available = getClient().getIndicatorRegistry().isAvailable(items[index].getId());
			if (flag)
				break;
			if (available) {
				if (((ChartToolbar) c).getChartView().getIndicatorModel().getActiveIndicators()
						.indexOf(items[index]) == -1) {
					((ChartToolbar) c).getChartView().getIndicatorModel().getActiveIndicators().add(items[index]);
					indicatorDialog.getIndicatorList().remove(items[index]);
				}
			} else {
				((ChartToolbar) c).getChartView().getIndicatorModel().getActiveIndicators().remove(items[index]);
				if (indicatorDialog.getIndicatorList().indexOf(items[index]) == -1)
					indicatorDialog.getIndicatorList().add(items[index]);
			}
			index++;
		}

		// observers are notified only once every item has been synchronized
		if (index == items.length)
			((ChartToolbar) c).getChartView().getIndicatorModel().notifyObservers();

		if (!flag) {
			// Keeps the first direct child ActionButton whose model is this view's indicator
			// model; with no match the previous button stays.
			for (int child = 0; child < c.getComponentCount(); child++) {
				Component component = c.getComponent(child);
				if (component instanceof ActionButton
						&& ((ActionButton) component).getModel() == ((ChartToolbar) c).getChartView().getIndicatorModel()) {
					selectedButton = (ActionButton) component;
					break;
				}
			}
		}

		return ((ChartToolbar) c).getChartView().getIndicatorModel().getActiveIndicators().size();
	}

	@Override
	public void onActionRemoved(JComponent c, Object item) {
		Object obj = item;
		if (!ChartWindow.flowFlag) {
			if (obj instanceof ChartAction) {
				obj = ((ChartToolbar) c).getChartView().getAction((ChartAction) item);
				int count = syncActionState(c, (ChartAction) item);
				// One active indicator makes the model's button the remembered one and lets the
				// base class remove it, while several stop here; a count of 0 or -1 passes the
				// view's ToolAction.
				if (count == 1) {
					selectedButton = ((ChartToolbar) c).getChartView().getIndicatorModel().getButton();
					obj = selectedButton;
				} else if (count > 0) {
					return;
				}
			}
			super.onActionRemoved(c, obj);
		}
	}

	@Override
	public void onActionChanged(JComponent c, Object item, int oldindex) {
		Object obj = item;
		if (!ChartWindow.flowFlag) {
			if (obj instanceof ChartAction) {
				obj = ((ChartToolbar) c).getChartView().getAction((ChartAction) item);
				int count = syncActionState(c, (ChartAction) item);
				if (count == 1) {
					selectedButton = ((ChartToolbar) c).getChartView().getIndicatorModel().getButton();
					obj = selectedButton;
				} else if (count > 0) {
					((ActionButton) selectedButton).update(null, null);
					return;
				}
			}
			super.onActionChanged(c, obj, oldindex);
		}
	}

	@Override
	public int getActionIndex(JComponent c, Object item) {
		final boolean flag = ChartWindow.flowFlag;
		Object obj = item;
		if (!flag) {
			if (obj == ToolbarActions.INDICATORS) {
				item = selectedButton;
				return super.getActionIndex(c, obj);
			}
		}
		boolean isAction = obj instanceof ChartAction;
		if (flag)
			return isAction ? 1 : 0;
		// Chart actions are looked up through the view's ToolAction, and other items go to the
		// base class unchanged.
		if (isAction)
			obj = ((ChartToolbar) c).getChartView().getAction((ChartAction) item);
		return super.getActionIndex(c, obj);
	}

	/**
	 * INDICATORS resolves to the toolbar's dialog button, other chart actions to their
	 * ToolAction's button, and a missing action or non-action item to null.
	 */
	@Override
	public ToolbarButton getButton(JComponent c, Object item) {
		final boolean flag = ChartWindow.flowFlag;
		if (!flag) {
			if (item == ToolbarActions.INDICATORS)
				return ((IndicatorDialog) dialogsByComponent.get(c)).getButton();
		}
		if (item instanceof ChartAction) {
			ToolAction action = ((ChartToolbar) c).getChartView().getAction((ChartAction) item);
			if (!flag) {
				if (action == null)
					return null;
			}
			return action.getButton();
		}
		return null;
	}
}
