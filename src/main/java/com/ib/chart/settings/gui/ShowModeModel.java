package com.ib.chart.settings.gui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import chart.settings.ChartWindowConfig;
import solleza.settings.ShowMode;

/**
 * Model of a "how to show" combo: the show modes, the selection starting at the graph's own
 * mode. A selection is told to the listeners; applySelection stores it in the graph settings.
 */
public class ShowModeModel extends DefaultComboBoxModel {
	private static final long serialVersionUID = 1L;

	private final ChartSettingsProvider chartSettings;
	private final GraphSettingsProvider graphSettings;
	private final ChartWindowConfig config;
	private final List listeners = new ArrayList();
	private boolean loading;

	/**
	 * @param allowEmpty whether no selection is offered as a choice
	 * @param notify whether a selection is told to the listeners
	 */
	public ShowModeModel(boolean allowEmpty, boolean notify, ChartSettingsProvider chartSettings,
			GraphSettingsProvider graphSettings, ChartWindowConfig config) {
		this.chartSettings = chartSettings;
		this.graphSettings = graphSettings;
		this.config = config;
		this.notify = notify;
		if (allowEmpty) {
			addElement(null);
		}
		for (int i = 0; i < ShowMode.ALL.length; i++) {
			addElement(ShowMode.ALL[i]);
		}
		reload();
	}

	private final boolean notify;

	public void addListener(SettingsSelectionListener l) {
		listeners.add(l);
	}

	public void removeListener(SettingsSelectionListener l) {
		listeners.remove(l);
	}

	public ShowMode getSelectedMode() {
		return (ShowMode) getSelectedItem();
	}

	public void setSelectedItem(Object item) {
		super.setSelectedItem(item);
		if (!loading) {
			fireSelection();
		}
	}

	/** Tells the listeners of the current selection. */
	void fireSelection() {
		if (!notify) {
			return;
		}
		Object[] ls = listeners.toArray();
		for (int i = 0; i < ls.length; i++) {
			((SettingsSelectionListener) ls[i]).onSettingsUpdated(getSelectedMode());
		}
	}

	/** Stores the selected mode as the graph's value mode. */
	public void applySelection() {
		ShowMode mode = getSelectedMode();
		if (mode != null && graphSettings.getGraphSettings() != null) {
			graphSettings.getGraphSettings().setValueMode(
					mode.isRelative() ? solleza.settings.ValueMode.RELATIVE : solleza.settings.ValueMode.ABSOLUTE);
		}
	}

	/** Selects the graph's own mode again, without telling the listeners. */
	public void reload() {
		loading = true;
		try {
			ShowMode mode = graphSettings.getGraphSettings() != null ? graphSettings.getGraphSettings().getShowMode()
					: ShowMode.of(config != null ? config.getValueMode() : null);
			super.setSelectedItem(mode);
		} finally {
			loading = false;
		}
	}

	ChartSettingsProvider getChartSettingsProvider() {
		return chartSettings;
	}
}
