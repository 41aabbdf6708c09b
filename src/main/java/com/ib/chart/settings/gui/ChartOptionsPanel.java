/*
 * Edits the bar size, data type, style, volume and live-update flag of a chart's main graph
 * through combo boxes and check boxes laid out in two columns. The constructor fills the controls
 * from the chart settings and then registers one shared listener that calls save on any change, so
 * every edit lands in the settings at once. When what to show changes, save takes the main graph
 * out of the graphs map and puts it back, so the map holds it under the key read after the change.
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
import solleza.settings.ChartStyle;
import solleza.settings.TimePeriod;
import solleza.settings.WhatToShow;
import solleza.settings.WhatToShowOptions;

/**
 * The main options of a chart: bar size, what to show, bar style, volume and live updates. Each
 * change is written to the chart's settings at once.
 */
public class ChartOptionsPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final TwsChartSettings chart;
	private final JComboBox periodBox = new JComboBox(TimePeriod.STANDARD);
	private final JComboBox whatBox;
	private final JComboBox styleBox = new JComboBox(ChartStyle.ALL);
	private final JCheckBox volumeBox = new JCheckBox("Show volume");
	private final JCheckBox liveBox = new JCheckBox("Keep up to date");

	public ChartOptionsPanel(BaseSettingsDialog dialog, boolean existingChart) {
		super(new GridLayout(0, 2, 4, 4));
		setBorder(BaseSettingsDialog.createTitledBorder("Chart_parameters"));
		this.chart = dialog.getChartSettings();
		TwsGraphSettings main = chart.getMainGraph();
		whatBox = new JComboBox(WhatToShowOptions.getOptions(main.getPositionType(), false, null).toArray());
		add(new JLabel("Bar size"));
		add(periodBox);
		add(new JLabel("What to show"));
		add(whatBox);
		add(new JLabel("Style"));
		add(styleBox);
		add(volumeBox);
		add(liveBox);
		TimePeriod p = chart.getTimePeriod();
		// A period of SETTINGS_DEFAULT is shown as five minutes.
		periodBox.setSelectedItem(p == TimePeriod.SETTINGS_DEFAULT ? TimePeriod.FIVE_MINUTES : p);
		whatBox.setSelectedItem(main.getWhatToShow());
		styleBox.setSelectedItem(main.getStyle());
		volumeBox.setSelected(main.isShowVolume());
		liveBox.setSelected(chart.isKeepUpToDate());
		// Listeners are added only after the controls are filled, so the setSelectedItem calls
		// above do not trigger saves.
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
		// Saves once so the settings match what is shown; for example, a SETTINGS_DEFAULT period
		// is stored as five minutes.
		save();
	}

	/** Writes the shown values into the chart settings; volume only where the data has it. */
	public void save() {
		TwsGraphSettings main = chart.getMainGraph();
		chart.setTimePeriod((TimePeriod) periodBox.getSelectedItem());
		WhatToShow what = (WhatToShow) whatBox.getSelectedItem();
		// With no selection the graph keeps its data type and its entry in the graphs map.
		if (what != null) {
			chart.getGraphs().remove(main.getKey());
			main.setWhatToShow(what);
			chart.getGraphs().put(main.getKey(), main);
		}
		// For data without volume the box is disabled, and volume is stored as off even if the box
		// is still checked.
		volumeBox.setEnabled(main.getWhatToShow().supportsVolume());
		main.setStyle((ChartStyle) styleBox.getSelectedItem());
		main.setShowVolume(volumeBox.isSelected() && main.getWhatToShow().supportsVolume());
		chart.setKeepUpToDate(liveBox.isSelected());
	}
}
