/*
 * Draws a string with text anti-aliasing on, then restores the caller's previous hint.
 */
package obtator.veldaren.plaf;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Draws text with anti-aliasing.
 */
public final class TextPainter {

    private TextPainter() {
    }

    public static void drawString(Graphics2D g, String text, int x, int y) {
        Object old = g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // Null text is drawn as empty, since Graphics.drawString rejects null.
        g.drawString(text == null ? "" : text, x, y);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, old);
    }
}
