/*
 * Builds the Indicator submenu for one line series, with a single item that takes the indicator
 * behind the series off the chart: its entries in the chart settings' indicator list, its graph
 * entry and the series itself, followed by a repaint.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import jhmds.data.series.LineSeries;

import chart.settings.IndicatorSettings;

import ji18n.Language;

import com.ib.chart.charting.ChartContext2;

/**
 * The submenu of an indicator line: it takes the indicator off the chart.
 */
class IndicatorMenu {
	private final ChartContext2 chart;
	private final LineSeries series;

	IndicatorMenu(ChartContext2 chart, LineSeries series) {
		this.chart = chart;
		this.series = series;
	}

	JMenuItem createMenuItem() {
		JMenu menu = new JMenu(Language.get("Indicator"));
		JMenuItem remove = new JMenuItem(Language.get("Remove_indicator"));
		remove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Removing through the iterator keeps the loop valid while entries are dropped;
				// every settings entry whose code and parameters match is removed, so duplicates
				// all go.
				for (Iterator it = chart.getView().getChartSettings().getIndicators().iterator(); it.hasNext();) {
					Object o = it.next();
					// Arrays.equals compares the parameters element by element, so two separate
					// arrays holding the same values count as a match.
					if (o instanceof IndicatorSettings && ((IndicatorSettings) o).getCode().equals(series.getSettings().getIndicatorClass())
							&& Arrays.equals(((IndicatorSettings) o).getParameters(), series.getSettings().getParameters())) {
						it.remove();
					}
				}
				// The graph entry is found by the series settings' key; the series is then dropped
				// from the chart before the repaint.
				chart.getView().getChartSettings().getGraphs().remove(series.getSettings().getKey());
				chart.getLineSeries().remove(series);
				chart.repaintChart();
			}
		});
		menu.add(remove);
		return menu;
	}
}
