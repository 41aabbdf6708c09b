/*
 * Worker thread that preloads TickerColumns and then pauses briefly before it ends.
 */
package jconnection;

import jcolumn.TickerColumns;

import jutils.Log;
import jutils.WorkerThread;

class TickerColumnsRefresher extends WorkerThread {
    TickerColumnsRefresher(String name) {
        super(name);
    }

    public void run() {
        TickerColumns.preload();
        Log.pause(10L);
    }
}
