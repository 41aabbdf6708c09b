/*
 * Shows a PopupPanel for a label in an internal frame on the event thread and checks that it sits
 * in the frame's layered pane. It then hides the panel and polls until the panel has left its
 * parent.
 */
package feature.ui.popup;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The tip balloon is put on the window's popup layer when shown and leaves it once hidden. */
class PopupPanelTest {

    @Test
    void showsOnThePopupLayerAndHidesAgain() throws Exception {
        System.setProperty("java.awt.headless", "true");
        final JInternalFrame frame = new JInternalFrame("owner");
        frame.setSize(400, 300);
        final JLabel anchor = new JLabel("anchor");
        frame.getContentPane().add(anchor);
        final PopupPanel[] popup = new PopupPanel[1];

        // invokeAndWait runs the creation and showing on the event dispatch thread and blocks
        // until both have finished.
        SwingUtilities.invokeAndWait(() -> {
            popup[0] = new PopupPanel(frame, anchor, new JLabel("Tip text"), new Point(10, 10));
            popup[0].showPopup();
        });
        assertTrue(popup[0].isActive());
        assertSame(frame.getLayeredPane(), popup[0].getParent());

        SwingUtilities.invokeAndWait(() -> popup[0].hidePopup());
        // The parent is polled every 50 ms for up to 5 seconds, which allows removal to finish
        // after hidePopup returns.
        long end = System.currentTimeMillis() + 5000;
        while (popup[0].getParent() != null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // An empty task sent with invokeAndWait runs only after events already queued, so pending
        // Swing work is done before the asserts.
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(popup[0].isActive());
        assertSame(null, popup[0].getParent());
    }
}
