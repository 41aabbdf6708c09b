package jutils;

/**
 * A listener of messages of type T whose accept the caller overrides; processEvents lets the
 * event thread run what is queued.
 */
public class MessageCallback<T> {

    /** Called with each message; does nothing unless overridden. */
    public void accept(T message) {
    }

    /** Called with each update event; does nothing unless overridden. */
    public void onUpdate(T event) {
    }

    /** Called with each result message; does nothing unless overridden. */
    public void onResult(T message) {
    }

    /** Runs the events waiting on the Swing event queue (from the event thread only). */
    public static void processEvents() {
        if (!javax.swing.SwingUtilities.isEventDispatchThread()) {
            return;
        }
        java.awt.EventQueue queue = java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue();
        try {
            int n = 0;
            while (queue.peekEvent() != null && n++ < 100) {
                java.awt.AWTEvent head = queue.peekEvent();
                Object headSrc = head.getSource();
                if (!(head instanceof java.awt.ActiveEvent) && !(headSrc instanceof java.awt.Component)
                        && !(headSrc instanceof java.awt.MenuComponent)) {
                    break;
                }
                java.awt.AWTEvent e = queue.getNextEvent();
                Object src = e.getSource();
                if (e instanceof java.awt.ActiveEvent) {
                    ((java.awt.ActiveEvent) e).dispatch();
                } else if (src instanceof java.awt.Component) {
                    ((java.awt.Component) src).dispatchEvent(e);
                } else if (src instanceof java.awt.MenuComponent) {
                    ((java.awt.MenuComponent) src).dispatchEvent(e);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
