/*
 * Connects client connection events to the manager's query queue. On connect it sets running and
 * schedules a queue flush, so anything queued while disconnected is sent. On disconnect it clears
 * running, which pauses flushing.
 */
package com.ib.chart;

import jmdclient.ConnectionObserver;

class ConnectionListener implements ConnectionObserver {
   final HistoryQueryManager manager;

   ConnectionListener(HistoryQueryManager manager) {
      this.manager = manager;
   }

   public void onConnected() {
      HistoryQueryManager.setRunning(this.manager, true);
      HistoryQueryManager.getExecutor(this.manager).execute(HistoryQueryManager.getQueueTask(this.manager));
   }

   public void onDisconnected(int code) {
      HistoryQueryManager.setRunning(this.manager, false);
   }

   public void onConnecting() {
   }
}
