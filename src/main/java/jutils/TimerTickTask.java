/*
 * TimerTask that calls RefreshTimer.onTimer with its owner each time the timer fires.
 */
package jutils;

import java.util.TimerTask;

class TimerTickTask extends TimerTask {
    final RefreshTimer owner;

    TimerTickTask(RefreshTimer owner) {
        this.owner = owner;
    }

    public void run() {
        RefreshTimer.onTimer(owner);
    }
}
