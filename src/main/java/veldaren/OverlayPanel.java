package veldaren;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel around a component that paints an overlay (such as a hint message) over it.
 */
public class OverlayPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public OverlayPanel(JComponent content) {
        super(new BorderLayout());
        if (content != null) {
            add(content, BorderLayout.CENTER);
        }
    }

    @Override
    protected void paintChildren(Graphics g) {
        super.paintChildren(g);
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            paintOverlay(g2);
        } finally {
            g2.dispose();
        }
    }

    /** Paints over the content; nothing by default. */
    public void paintOverlay(Graphics2D g) {
    }

    /** Paints a message centred over the content (greyed when dimmed). */
    protected void paintMessage(Graphics2D g, String text, boolean dimmed) {
        if (text == null) {
            return;
        }
        FontMetrics fm = g.getFontMetrics();
        int x = (getWidth() - fm.stringWidth(text)) / 2;
        int y = (getHeight() + fm.getAscent()) / 2;
        g.setColor(dimmed ? Color.gray : getForeground());
        g.drawString(text, Math.max(0, x), y);
    }
}
