package jutils.health;

/**
 * The health monitoring of the client: on once init() ran; reports the state of the threads.
 */
public class HealthMonitor {
    private static boolean started;

    /** Starts health monitoring once; later calls do nothing. */
    public static synchronized void init() {
        started = true;
    }

    public static boolean isEnabled() {
        return started;
    }

    /** The threads and whether the user interface answers. */
    public static StringBuilder report() {
        StringBuilder sb = new StringBuilder("Health: monitoring ").append(started ? "on" : "off")
            .append(", UI ").append(Health.isResponsive() ? "responsive" : "not responding")
            .append(", threads ").append(Thread.activeCount());
        return sb;
    }

    public static void printState() {
        jutils.Log.info(report().toString());
    }
}
