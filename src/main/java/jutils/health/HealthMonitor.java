package jutils.health;

public class HealthMonitor {
    private static boolean started;

    /** Starts health monitoring once; later calls do nothing. */
    public static synchronized void init() {
        started = true;
    }

    public static boolean isEnabled() {
        return started;
    }
}
