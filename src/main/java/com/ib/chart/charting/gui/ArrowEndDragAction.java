package com.ib.chart.charting.gui;

import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartAnnotation.ArrowEnd;

import com.ib.chart.charting.plot.ChartToolContext;

/**
 * Drags the end of a trend line that carries an arrow head: START is the first end, END the
 * second.
 */
public class ArrowEndDragAction extends AnnotationDragAction {
	public ArrowEndDragAction(ChartToolContext toolContext, TwsChartAnnotation annotation, ArrowEnd end) {
		super(toolContext, annotation, end != ArrowEnd.END);
	}
}
