package jutils.health;

/**
 * Whether the user interface keeps up: the event thread ran a probe within the last second.
 */
public final class Health {
    private static volatile long lastProbe = System.currentTimeMillis();
    private static volatile boolean probing;

    private Health() {
    }

    /** True when the event thread answered recently (animations may run). */
    public static boolean isResponsive() {
        probe();
        return System.currentTimeMillis() - lastProbe < 1000;
    }

    static void probe() {
        if (probing) {
            return;
        }
        probing = true;
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                lastProbe = System.currentTimeMillis();
                probing = false;
            }
        });
    }
}
