/*
 * Chart-view visitor that tells each visited view's chart to update its view; it is built with its
 * owning window.
 */
package com.ib.chart;

import com.ib.chart.gui.ChartViewVisitor;
import com.ib.chart.gui.ChartWindowView;

class ViewUpdateAction implements ChartViewVisitor {
   ViewUpdateAction(ChartWindow window) {
      this.window = window;
   }

   public void visit(ChartWindowView view) {
      view.getChart().updateView();
   }

   final ChartWindow window;
}
