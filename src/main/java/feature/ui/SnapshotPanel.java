package feature.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JLayeredPane;
import javax.swing.JPanel;

/**
 * Shows a still picture of a component, so the picture can stand in its place while it is
 * animated (expanded or collapsed).
 */
public class SnapshotPanel extends JPanel {

    private BufferedImage image;
    private float alpha = 1f;

    public SnapshotPanel(Dimension size, boolean opaque) {
        setPreferredSize(size);
        setSize(size);
        setOpaque(opaque);
    }

    /** Paints the source (laid out at this panel's size) into the picture. */
    public void capture(Component source, JLayeredPane layer) {
        Dimension size = getPreferredSize();
        if (size.width <= 0 || size.height <= 0) {
            return;
        }
        image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            Dimension old = source.getSize();
            source.setSize(size);
            source.doLayout();
            source.paint(g);
            source.setSize(old);
        } finally {
            g.dispose();
        }
        repaint();
    }

    /**
     * Shows one frame of an animation: the panel takes the given size and shows the top of the
     * picture, faded to the progress (0 to 1) when fade is set.
     */
    public void setFrame(float progress, int width, int height, boolean fade) {
        alpha = fade ? Math.max(0f, Math.min(1f, progress)) : 1f;
        setPreferredSize(new Dimension(width, height));
        repaint();
    }

    /** Drops the picture. */
    public void dispose() {
        image = null;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (image != null) {
            Graphics2D g2 = (Graphics2D) g.create();
            try {
                g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, alpha));
                g2.drawImage(image, 0, 0, null);
            } finally {
                g2.dispose();
            }
        }
    }
}
