/*
 * Builds the Marker submenu for one chart marker, holding a check box that both shows and sets
 * whether the marker is saved with the chart.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import belvalio.chart.TwsChartMarker;

import ji18n.Language;

import com.ib.chart.charting.plot.ChartToolContext;

/**
 * The submenu of a chart marker: whether the marker is saved with the chart.
 */
class MarkerMenu {
	private final ChartToolContext toolContext;
	private final TwsChartMarker marker;

	MarkerMenu(ChartToolContext toolContext, TwsChartMarker marker) {
		this.toolContext = toolContext;
		this.marker = marker;
	}

	JMenuItem createMenuItem() {
		JMenu menu = new JMenu(Language.get("Marker"));
		// The box's initial state is read from the marker only when the item is created.
		final JCheckBoxMenuItem saved = new JCheckBoxMenuItem(Language.get("Save_with_chart"), marker.isSaved());
		saved.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Copies the box's new selection to the marker, then asks the tool context for a
				// repaint.
				marker.setSaved(saved.isSelected());
				toolContext.requestRepaint();
			}
		});
		menu.add(saved);
		return menu;
	}
}
