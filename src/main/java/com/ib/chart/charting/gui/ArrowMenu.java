package com.ib.chart.charting.gui;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartAnnotation.ArrowEnd;

import ji18n.Language;

import trader.common.tag.FieldTag;

import com.ib.chart.charting.plot.ChartStrokes;

/**
 * The submenu that puts arrow heads on a trend line: at its start, its end or both.
 */
class ArrowMenu {
	private static final ArrowEnd[] ENDS = { ArrowEnd.START, ArrowEnd.END, ArrowEnd.BOTH };
	private static final String[] KEYS = { "Arrow_at_start", "Arrow_at_end", "Arrows_at_both_ends" };

	private final ChartStrokes strokes;
	private final TwsChartAnnotation annotation;
	private final ArrowEnd arrowEnd;

	ArrowMenu(ChartStrokes strokes, TwsChartAnnotation annotation, ArrowEnd arrowEnd) {
		this.strokes = strokes;
		this.annotation = annotation;
		this.arrowEnd = arrowEnd;
	}

	JMenuItem createMenuItem() {
		JMenu menu = new JMenu(Language.get("Add_arrow"));
		for (int i = 0; i < ENDS.length; i++) {
			menu.add(new ArrowEndAction(new FieldTag(KEYS[i]), null, strokes, annotation, ENDS[i]));
		}
		return menu;
	}
}
