/*
 * Chart-view visitor that asks each visited view's chart to recompute its layout; it is built with
 * its owning window.
 */
package com.ib.chart;

import com.ib.chart.gui.ChartViewVisitor;
import com.ib.chart.gui.ChartWindowView;

class ViewLayoutAction implements ChartViewVisitor {
   ViewLayoutAction(ChartWindow window) {
      this.window = window;
   }

   public void visit(ChartWindowView view) {
      view.getChart().updateLayout();
   }

   final ChartWindow window;
}
