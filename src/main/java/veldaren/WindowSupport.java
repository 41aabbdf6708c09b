/*
 * Binds Escape to disposing the window when the caller asks for it and the window has a root pane;
 * any other window is left alone.
 */
package veldaren;

import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;

/**
 * Common window behaviour: Escape closes the window when asked.
 */
public final class WindowSupport {
    private WindowSupport() {
    }

    public static void install(final Window window, boolean closeOnEscape) {
        if (!closeOnEscape || !(window instanceof RootPaneContainer)) {
            return;
        }
        JComponent root = ((RootPaneContainer) window).getRootPane();
        // WHEN_IN_FOCUSED_WINDOW fires the key whichever child holds focus; the "close" name joins
        // this input-map entry to the action below.
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "close");
        root.getActionMap().put("close", new AbstractAction() {
            private static final long serialVersionUID = 1L;

            public void actionPerformed(java.awt.event.ActionEvent e) {
                window.dispose();
            }
        });
    }
}
