/*
 * Shows two information messages through one manager and lets the event queue drain. It then
 * counts the showing dialogs and reads the message of the one left. Dismissing that message by its
 * text must leave no dialog showing.
 */
package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/**
 * Message boxes: a second message goes into the box already open instead of a second box
 * (needs a display, e.g. Xvfb).
 */
class MessageBoxManagerTest {

    /**
     * Reads the window list on the event thread; the list is filled inside invokeAndWait and
     * returned only after that call completes.
     */
    private static List<JDialog> showingDialogs() throws Exception {
        final List<JDialog> list = new ArrayList<JDialog>();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        list.add((JDialog) w);
                    }
                }
            }
        });
        return list;
    }

    @Test
    void secondMessageReusesTheOpenBox() throws Exception {
        Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
        MessageBoxManager manager = new MessageBoxManager(false);
        manager.show(null, "first", JOptionPane.INFORMATION_MESSAGE);
        manager.show(null, "second", JOptionPane.INFORMATION_MESSAGE);
        // The empty task returns only after the events queued before it have run, so any display
        // work the manager posted is done.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        List<JDialog> dialogs = showingDialogs();
        assertEquals(1, dialogs.size());
        // The dialog's content pane is the JOptionPane itself, so its message shows which text the
        // single box ended with.
        JOptionPane pane = (JOptionPane) dialogs.get(0).getContentPane();
        assertEquals("second", pane.getMessage());

        manager.dismiss("second");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertTrue(showingDialogs().isEmpty());
    }
}
