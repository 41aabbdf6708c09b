/*
 * TimerTask that calls RefreshTimer.onTimer with its owner each time the timer fires.
 */
package jutils;

import java.util.TimerTask;

class TimerPingTask extends TimerTask {
    final RefreshTimer owner;

    TimerPingTask(RefreshTimer owner) {
        this.owner = owner;
    }

    public void run() {
        RefreshTimer.onTimer(owner);
    }
}
