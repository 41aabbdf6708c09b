package ixnorel;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Watches the connection of the API server: the time of the last message, and a periodic check
 * of the client connection.
 */
public class ConnectionMonitor {
    private volatile long lastTimestamp = System.currentTimeMillis();
    private Timer timer;

    static void updateTimestamp(ConnectionMonitor monitor, long time) {
        monitor.lastTimestamp = time;
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    /** Records a message now. */
    public void touch() {
        new TimestampUpdater(this).run();
    }

    /** Checks the connection every period ms. */
    public synchronized void start(long period) {
        stop();
        timer = new Timer("API connection monitor", true);
        final Runnable check = new ConnectionChecker(this);
        timer.schedule(new TimerTask() {
            public void run() {
                check.run();
            }
        }, period, period);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
