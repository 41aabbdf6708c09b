package com.ib.chart.settings.gui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import belvalio.chart.TwsChartAnnotation;

import com.ib.chart.ChartHost;

/**
 * Panel for adding an arrow or line annotation to a chart: it holds the annotation being built and
 * shows the fields of the chosen line type.
 */
class AnnotationPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final ChartHost chart;
	private final TwsChartAnnotation annotation;
	/** Field groups, one per line type; only the chosen one is visible. */
	private final List fieldGroups = new ArrayList();

	AnnotationPanel(ChartHost chart, TwsChartAnnotation annotation) {
		this.chart = chart;
		this.annotation = annotation;
	}

	void addFieldGroup(Component group) {
		fieldGroups.add(group);
		add(group);
	}

	TwsChartAnnotation getAnnotation() {
		return annotation;
	}

	/** Adds the annotation to the chart as an arrow. */
	void onAddArrow() {
		chart.onAddArrow();
	}

	void showFieldsFor(int index) {
		for (int i = 0; i < fieldGroups.size(); i++) {
			((Component) fieldGroups.get(i)).setVisible(i == index);
		}
		revalidate();
	}

	static AnnotationPanel getChart(AnnotationPanel panel) {
		return panel;
	}
}
