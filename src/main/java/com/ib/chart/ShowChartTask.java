/*
 * Runs on the Swing event thread once a new chart window is ready: it hides the wizard dialog
 * first and then shows the chart window.
 */
package com.ib.chart;

import javax.swing.JDialog;

class ShowChartTask implements Runnable {
   ShowChartTask(ChartWizardPage owner, JDialog dialog, ChartWindow window) {
      this.owner = owner;
      this.dialog = dialog;
      this.window = window;
   }

   public void run() {
      this.dialog.setVisible(false);
      this.window.setVisible(true);
   }

   final JDialog dialog;
   final ChartWindow window;
   final ChartWizardPage owner;
}
