/*
 * Chart-view visitor that refreshes the plot of each visited view's chart; it is built with its
 * owning window.
 */
package com.ib.chart;

import com.ib.chart.gui.ChartViewVisitor;
import com.ib.chart.gui.ChartWindowView;

class ViewRefreshAction implements ChartViewVisitor {
   ViewRefreshAction(ChartWindow window) {
      this.window = window;
   }

   public void visit(ChartWindowView view) {
      view.getChart().getPlot().refresh();
   }

   final ChartWindow window;
}
