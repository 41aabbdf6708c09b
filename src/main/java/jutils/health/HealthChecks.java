package jutils.health;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Checks every few seconds that the event thread answers, and logs when it does not.
 */
public final class HealthChecks {
    private static Timer timer;

    private HealthChecks() {
    }

    public static synchronized void start() {
        if (timer != null) {
            return;
        }
        HealthMonitor.init();
        timer = new Timer(jutils.ThreadNames.create("Health"), true);
        timer.schedule(new TimerTask() {
            public void run() {
                if (!Health.isResponsive()) {
                    jutils.Log.warn("User interface not responding");
                }
            }
        }, 5000, 5000);
    }
}
