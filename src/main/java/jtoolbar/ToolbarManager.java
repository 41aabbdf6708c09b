package jtoolbar;

import java.awt.Window;

import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * Keeps toolbars that were dragged out of their window (detached) in step with the settings.
 */
public final class ToolbarManager {

    private ToolbarManager() {
    }

    /** Redraws every detached toolbar window after a look or font change. */
    public static void updateDetached() {
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            Window w = windows[i];
            if (w.isDisplayable() && containsToolbarOnly(w)) {
                SwingUtilities.updateComponentTreeUI(w);
                w.pack();
            }
        }
    }

    private static boolean containsToolbarOnly(Window w) {
        if (!(w instanceof javax.swing.RootPaneContainer)) {
            return false;
        }
        java.awt.Container c = ((javax.swing.RootPaneContainer) w).getContentPane();
        return c.getComponentCount() == 1 && c.getComponent(0) instanceof JToolBar;
    }
}
