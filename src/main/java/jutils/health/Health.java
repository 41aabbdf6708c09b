package jutils.health;

/**
 * Whether the user interface keeps up: the event thread runs a posted probe within a second.
 */
public final class Health {
    private static volatile long probeSent;
    private static volatile boolean probing;

    private Health() {
    }

    /** True when the event thread ran the last probe, or it was posted less than a second ago (animations may run). */
    public static boolean isResponsive() {
        final boolean answered = !probing || System.currentTimeMillis() - probeSent < 1000;
        probe();
        return answered;
    }

    static void probe() {
        if (probing) {
            return;
        }
        probing = true;
        probeSent = System.currentTimeMillis();
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                probing = false;
            }
        });
    }
}
