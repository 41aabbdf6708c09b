/*
 * A single shared instance tracks idle time: the first setTimeout adds a global AWT listener that
 * records each key or mouse event, and isIdle compares the time since then with the timeout.
 */
package jutils;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;

/**
 * Notices when the user has not used mouse or keyboard for the timeout (0: never).
 */
public final class IdleTimer {
    private static final IdleTimer INSTANCE = new IdleTimer();

    private volatile long timeout;
    /**
     * Volatile because the listener writes it on the event thread while isIdle may run on other
     * threads.
     */
    private volatile long lastActivity = System.currentTimeMillis();
    private boolean installed;

    private IdleTimer() {
    }

    public static IdleTimer getInstance() {
        return INSTANCE;
    }

    public synchronized void setTimeout(long timeoutMs) {
        timeout = timeoutMs;
        // In a headless runtime no listener is added, so lastActivity stays at the time the
        // instance was created.
        if (!installed && !java.awt.GraphicsEnvironment.isHeadless()) {
            installed = true;
            Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
                public void eventDispatched(AWTEvent event) {
                    lastActivity = System.currentTimeMillis();
                }
            }, AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
        }
    }

    public long getTimeout() {
        return timeout;
    }

    public boolean isIdle() {
        // A timeout of zero or less never counts as idle; with timeout 60000 and the last event
        // 61000 ms ago, this returns true.
        return timeout > 0 && System.currentTimeMillis() - lastActivity >= timeout;
    }
}
