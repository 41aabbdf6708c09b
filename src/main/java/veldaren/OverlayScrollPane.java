package veldaren;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JScrollPane;

/**
 * A scroll pane that paints an overlay (such as a "no data" message) over its viewport after the
 * children are painted.
 */
public class OverlayScrollPane extends JScrollPane {
    private static final long serialVersionUID = 1L;

    public OverlayScrollPane(int vsbPolicy, int hsbPolicy) {
        super(vsbPolicy, hsbPolicy);
    }

    public OverlayScrollPane(java.awt.Component view) {
        super(view);
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            paintOverlay(g2);
        } finally {
            g2.dispose();
        }
    }

    /** Paints over the pane; nothing by default. */
    public void paintOverlay(Graphics2D g) {
    }

    /**
     * Draws a message in the viewport area: centred, or at its top left.
     */
    protected void drawMessage(Graphics2D g, String message, boolean centered) {
        if (message == null || message.length() == 0) {
            return;
        }
        Rectangle r = getViewport() != null ? getViewport().getBounds() : new Rectangle(0, 0, getWidth(), getHeight());
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(getFont());
        g.setColor(getForeground() != null ? getForeground() : Color.GRAY);
        FontMetrics fm = g.getFontMetrics();
        int x = centered ? r.x + (r.width - fm.stringWidth(message)) / 2 : r.x + 5;
        int y = centered ? r.y + (r.height - fm.getHeight()) / 2 + fm.getAscent() : r.y + 5 + fm.getAscent();
        g.drawString(message, Math.max(r.x, x), y);
    }
}
