/*
 * A button UI whose update fills a rounded rectangle in the background color, darker while the
 * button is pressed, and then lets the Metal paint draw the text and icon.
 */
package obtator.veldaren.plaf;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 * A button UI that paints the button as a rounded rectangle of its background.
 */
public class JtsRoundedButtonUI extends MetalButtonUI {

    public static ComponentUI createUI(JComponent c) {
        return new JtsRoundedButtonUI();
    }

    public void update(Graphics g, JComponent c) {
        AbstractButton b = (AbstractButton) c;
        // The rounded fill also happens when the content area is off but the client property is
        // set.
        if (b.isContentAreaFilled() || isRounded(b)) {
            // Works on a copy, so the anti-aliasing hint and the color do not leak into paint(g,
            // c).
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(b.getModel().isPressed() ? b.getBackground().darker() : b.getBackground());
            g2.fillRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, 10, 10);
            g2.dispose();
        }
        paint(g, c);
    }

    static boolean isRounded(AbstractButton b) {
        // An absent property counts as false; LauncherRoundedButtonUI.setRounded sets this same
        // key.
        return Boolean.TRUE.equals(b.getClientProperty("JtsRoundedButtonUI.rounded"));
    }
}
