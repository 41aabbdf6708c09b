package jutils.health;

/**
 * Whether there is time for animations: the user interface answers quickly.
 */
public final class PerformanceMonitor {

    private PerformanceMonitor() {
    }

    public static boolean allowsAnimation() {
        return Health.isResponsive();
    }
}
