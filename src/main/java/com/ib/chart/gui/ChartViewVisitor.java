package com.ib.chart.gui;

/**
 * Work done on each chart view of a window.
 */
public interface ChartViewVisitor {
	void visit(ChartWindowView view);
}
