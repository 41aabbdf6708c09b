/*
 * Keeps the manager's volume cache bounded in time: once the manager is terminated it empties the
 * cache, otherwise it expires entries idle longer than IDLE_TIMEOUT.
 */
package com.ib.chart;

class CacheCleanupTask implements Runnable {
   final HistoryQueryManager manager;

   CacheCleanupTask(HistoryQueryManager manager) {
      this.manager = manager;
   }

   public void run() {
      if (!ChartWindow.legacyMode && HistoryQueryManager.isTerminated(this.manager)) {
         HistoryQueryManager.getVolumeCache(this.manager).clear();
         return;
      }

      HistoryQueryManager.getVolumeCache(this.manager).expire(HistoryQueryManager.IDLE_TIMEOUT);
   }
}
