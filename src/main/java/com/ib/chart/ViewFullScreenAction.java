/*
 * Chart view visitor that calls onFullScreen on every ChartWindowView it visits.
 */
package com.ib.chart;

import com.ib.chart.gui.ChartViewVisitor;
import com.ib.chart.gui.ChartWindowView;

class ViewFullScreenAction implements ChartViewVisitor {
	final ChartWindow window;

	ViewFullScreenAction(ChartWindow window) {
		this.window = window;
	}

	public void visit(ChartWindowView chartwindowview) {
		chartwindowview.onFullScreen();
	}
}
