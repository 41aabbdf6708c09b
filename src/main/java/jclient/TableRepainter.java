package jclient;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Repaints every window of the client, e.g. after colours or fonts of the tables changed.
 */
public class TableRepainter {
    public void repaintAll() {
        Runnable r = new Runnable() {
            public void run() {
                for (Window w : Window.getWindows()) {
                    if (w.isDisplayable()) {
                        w.repaint();
                    }
                }
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeLater(r);
        }
    }
}
