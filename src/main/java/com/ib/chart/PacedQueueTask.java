/*
 * Scheduled on the manager's paced executor by every enqueue. It sends the queued queries and
 * cancels, or, once the manager is terminated, logs and shuts the executor down instead.
 */
package com.ib.chart;

import jutils.Log;

class PacedQueueTask implements Runnable {
   final HistoryQueryManager manager;

   PacedQueueTask(HistoryQueryManager manager) {
      this.manager = manager;
   }

   public void run() {
      if (!ChartWindow.legacyMode && HistoryQueryManager.isTerminated(this.manager)) {
         Log.debug("Paced query queue has been terminated");
         HistoryQueryManager.getExecutor(this.manager).shutdown();
         return;
      }

      HistoryQueryManager.flushQueueFor(this.manager);
   }
}
