/*
 * Edits bar size, data type, style, volume and live updates either for the configuration's
 * defaults of new charts or for one graph of a chart. The configuration constructor leaves graph
 * and chart null, and the chart constructor leaves config null, so load and save pick their branch
 * from these fields. In chart mode, extra check boxes map display options onto the chart's marker
 * flags, and one shared listener calls save on every change. In configuration mode, nothing is
 * written until a caller invokes save.
 */
package com.ib.chart.settings.gui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import chart.settings.ChartWindowConfig;
import solleza.settings.ChartStyle;
import solleza.settings.DataType;
import solleza.settings.DisplayOption;
import solleza.settings.TimePeriod;
import solleza.settings.WhatToShow;

/**
 * Bar size, what to show, style, volume and live updates of charts. It edits either the default
 * chart settings of the configuration (load/save) or one chart (each change is applied at once).
 */
public class ChartSettingsPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final ChartWindowConfig config;
	private final TwsGraphSettings graph;
	private final TwsChartSettings chart;
	private final JComboBox periodBox = new JComboBox(TimePeriod.STANDARD);
	private final JComboBox whatBox = new JComboBox(WhatToShow.ALL);
	private final JComboBox styleBox = new JComboBox(ChartStyle.ALL);
	private final JCheckBox volumeBox = new JCheckBox("Show volume");
	private final JCheckBox liveBox = new JCheckBox("Keep up to date");
	/**
	 * Parallel to options: optionBoxes[i] toggles options[i]; both arrays are empty in
	 * configuration mode.
	 */
	private final JCheckBox[] optionBoxes;
	private final DisplayOption[] options;
	private boolean embedded;

	/** Panel of the configuration dialog editing the defaults of new charts. */
	public ChartSettingsPanel(ChartWindowConfig config, boolean enabled) {
		this.config = config;
		this.graph = null;
		this.chart = null;
		this.options = new DisplayOption[0];
		this.optionBoxes = new JCheckBox[0];
		layoutFields();
		setFieldsEnabled(enabled);
		load();
	}

	/** Panel editing one chart. */
	public ChartSettingsPanel(TwsGraphSettings graph, TwsChartSettings chart, DisplayOption[] options, BaseSettingsDialog dialog) {
		this.config = null;
		this.graph = graph;
		this.chart = chart;
		this.options = options == null ? new DisplayOption[0] : options;
		this.optionBoxes = new JCheckBox[this.options.length];
		for (int i = 0; i < this.options.length; i++) {
			optionBoxes[i] = new JCheckBox(String.valueOf(this.options[i]));
		}
		layoutFields();
		// load runs before the listeners are attached, so filling the controls does not write back
		// into the chart.
		load();
		ActionListener apply = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				save();
			}
		};
		periodBox.addActionListener(apply);
		whatBox.addActionListener(apply);
		styleBox.addActionListener(apply);
		volumeBox.addActionListener(apply);
		liveBox.addActionListener(apply);
		for (int i = 0; i < optionBoxes.length; i++) {
			optionBoxes[i].addActionListener(apply);
		}
	}

	private void layoutFields() {
		setLayout(new GridLayout(0, 2, 4, 4));
		setBorder(BaseSettingsDialog.createTitledBorder("Chart_parameters"));
		add(new JLabel("Bar size"));
		add(periodBox);
		add(new JLabel("What to show"));
		add(whatBox);
		add(new JLabel("Style"));
		add(styleBox);
		add(volumeBox);
		add(liveBox);
		for (int i = 0; i < optionBoxes.length; i++) {
			add(optionBoxes[i]);
		}
	}

	private void setFieldsEnabled(boolean enabled) {
		periodBox.setEnabled(enabled);
		whatBox.setEnabled(enabled);
		styleBox.setEnabled(enabled);
		volumeBox.setEnabled(enabled);
		liveBox.setEnabled(enabled);
	}

	public boolean isEmbedded() {
		return embedded;
	}

	/** An embedded panel (in the order wizard) has no border of its own. */
	public void setEmbedded(boolean embedded) {
		this.embedded = embedded;
		// Embedded panels drop the titled border; otherwise a fresh one is set.
		setBorder(embedded ? null : BaseSettingsDialog.createTitledBorder("Chart_parameters"));
	}

	/**
	 * Replaces null or the given default marker, compared by identity, with the fallback; for
	 * example, a period of SETTINGS_DEFAULT yields FIVE_MINUTES.
	 */
	private static Object orDefault(Object value, Object defaultValue, Object fallback) {
		return value == null || value == defaultValue ? fallback : value;
	}

	public void load() {
		if (config != null) {
			periodBox.setSelectedItem(orDefault(config.getTimePeriod(), TimePeriod.SETTINGS_DEFAULT, TimePeriod.FIVE_MINUTES));
			// An unset or default data type falls back to TRADES before being turned into the
			// WhatToShow entry the box offers.
			whatBox.setSelectedItem(WhatToShow.of((DataType) orDefault(config.getDataType(), DataType.SETTINGS_DEFAULT, WhatToShow.TRADES)));
			styleBox.setSelectedItem(orDefault(config.getChartStyle(), ChartStyle.SETTINGS_DEFAULT, ChartStyle.CANDLESTICK));
			volumeBox.setSelected(config.isShowVolume());
			liveBox.setSelected(config.isKeepUpToDate());
		} else if (graph != null) {
			periodBox.setSelectedItem(orDefault(chart.getTimePeriod(), TimePeriod.SETTINGS_DEFAULT, TimePeriod.FIVE_MINUTES));
			whatBox.setSelectedItem(graph.getWhatToShow());
			styleBox.setSelectedItem(orDefault(graph.getStyle(), ChartStyle.SETTINGS_DEFAULT, ChartStyle.CANDLESTICK));
			volumeBox.setSelected(graph.isShowVolume());
			liveBox.setSelected(chart.isKeepUpToDate());
			for (int i = 0; i < options.length; i++) {
				// Each option box shows whether its option is set in the chart and graph marker
				// flags.
				optionBoxes[i].setSelected(options[i].isSet(chart.getMarkerFlags(), graph.getMarkerFlags()));
			}
		}
	}

	public void save() {
		TimePeriod period = (TimePeriod) periodBox.getSelectedItem();
		WhatToShow what = (WhatToShow) whatBox.getSelectedItem();
		ChartStyle style = (ChartStyle) styleBox.getSelectedItem();
		// Volume counts only when the chosen data supports it; with nothing chosen it is off.
		boolean volume = volumeBox.isSelected() && what != null && what.supportsVolume();
		if (config != null) {
			config.setTimePeriod(period);
			config.setDataType(what);
			config.setChartStyle(style);
			// The configuration stores the raw box state, while the chart path below stores the
			// filtered volume value.
			config.setShowVolume(volumeBox.isSelected());
			config.setKeepUpToDate(liveBox.isSelected());
		} else if (graph != null) {
			// The graph leaves the chart's map under its current key and is put back after its
			// period and data type change, so the map holds it under the key read afterwards.
			chart.getGraphs().remove(graph.getKey());
			chart.setTimePeriod(period);
			graph.setTimePeriod(period);
			graph.setWhatToShow(what);
			graph.setStyle(style);
			graph.setShowVolume(volume);
			chart.getGraphs().put(graph.getKey(), graph);
			chart.setKeepUpToDate(liveBox.isSelected());
			// Starts from the chart's current flags and lets each shown option set or clear itself
			// in turn; only the chart's flags are written, not the graph's.
			int flags = chart.getMarkerFlags();
			for (int i = 0; i < options.length; i++) {
				flags = options[i].setIn(flags, optionBoxes[i].isSelected());
			}
			chart.setMarkerFlags(flags);
		}
	}
}
