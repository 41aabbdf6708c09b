/*
 * Chart-view visitor that makes each visited view's chart reload its data; it is built with its
 * owning window.
 */
package com.ib.chart;

import com.ib.chart.gui.ChartViewVisitor;
import com.ib.chart.gui.ChartWindowView;

class ViewReloadAction implements ChartViewVisitor {
   ViewReloadAction(ChartWindow window) {
      this.window = window;
   }

   public void visit(ChartWindowView view) {
      view.getChart().reloadData();
   }

   final ChartWindow window;
}
