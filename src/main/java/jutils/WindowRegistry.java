/*
 * Tracks popup windows in a shared list and, on request, hides a popup when its owner loses the
 * focus to any window other than the popup itself. Each registration adds a closing listener that
 * drops the window from the list and detaches both listeners, so only a close ends tracking;
 * hiding alone does not.
 */
package jutils;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

/**
 * The popup windows that must close when the application loses the focus.
 */
public final class WindowRegistry {
    private static final List<Window> WINDOWS = new ArrayList<Window>();

    private WindowRegistry() {
    }

    /** Registers w; closeOnDeactivate closes it when its owner is deactivated. */
    public static synchronized void register(final Window w, boolean closeOnDeactivate) {
        WINDOWS.add(w);
        final Window owner = w.getOwner();
        java.awt.event.WindowListener deactivateListener = null;
        if (closeOnDeactivate && owner != null) {
            deactivateListener = new java.awt.event.WindowAdapter() {
                public void windowDeactivated(java.awt.event.WindowEvent e) {
                    // Focus moving from the owner into the popup must not hide it.
                    if (e.getOppositeWindow() != w) {
                        w.setVisible(false);
                    }
                }
            };
            owner.addWindowListener(deactivateListener);
        }
        final java.awt.event.WindowListener ownerListener = deactivateListener;
        w.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent e) {
                // Takes the class lock, which register and getWindows also hold, because this
                // callback runs outside them.
                synchronized (WindowRegistry.class) {
                    WINDOWS.remove(w);
                }
                if (ownerListener != null) {
                    owner.removeWindowListener(ownerListener);
                }
                w.removeWindowListener(this);
            }
        });
    }

    public static synchronized List<Window> getWindows() {
        // A copy, so callers can iterate while windows register or close.
        return new ArrayList<Window>(WINDOWS);
    }
}
