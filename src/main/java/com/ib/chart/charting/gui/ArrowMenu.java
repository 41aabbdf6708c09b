/*
 * Builds the Add arrow submenu for a trend line, with one item for each arrow placement; each item
 * is an ArrowEndAction labelled by its localized key.
 */
package com.ib.chart.charting.gui;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartAnnotation.ArrowEnd;

import ji18n.Language;

import trader.common.tag.FieldTag;

import com.ib.chart.charting.plot.ChartToolContext;

/**
 * The submenu that puts arrow heads on a trend line: at its start, its end or both.
 */
class ArrowMenu {
	/**
	 * ENDS and KEYS are parallel: entry i of KEYS labels the item for entry i of ENDS, so both
	 * must keep the same length and order.
	 */
	private static final ArrowEnd[] ENDS = { ArrowEnd.START, ArrowEnd.END, ArrowEnd.BOTH };
	private static final String[] KEYS = { "Arrow_at_start", "Arrow_at_end", "Arrows_at_both_ends" };

	private final ChartToolContext toolContext;
	private final TwsChartAnnotation annotation;
	private final ArrowEnd arrowEnd;

	ArrowMenu(ChartToolContext toolContext, TwsChartAnnotation annotation, ArrowEnd arrowEnd) {
		this.toolContext = toolContext;
		this.annotation = annotation;
		this.arrowEnd = arrowEnd;
	}

	JMenuItem createMenuItem() {
		JMenu menu = new JMenu(Language.get("Add_arrow"));
		for (int i = 0; i < ENDS.length; i++) {
			menu.add(new ArrowEndAction(new FieldTag(KEYS[i]), null, toolContext, annotation, ENDS[i]));
		}
		return menu;
	}
}
