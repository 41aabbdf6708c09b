/*
 * Draws another component's current look at a chosen opacity. attach names the source, setAlpha
 * sets the opacity and asks for a repaint, and each paint copies the source into an image and
 * draws that image blended. Nothing shows until a source is attached. The layer and the horizontal
 * flag are stored for callers, but painting does not use them.
 */
package feature.ui;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

/**
 * Draws a snapshot of another component at a changing opacity, for fade-in and fade-out.
 */
public class AnimatedPanel extends JComponent {

    private final boolean horizontal;
    private JComponent source;
    private JLayeredPane layer;
    private float alpha = 1f;

    public AnimatedPanel(Dimension size, boolean horizontal) {
        this.horizontal = horizontal;
        setPreferredSize(size);
        setSize(size);
        setOpaque(false);
    }

    /** The component whose snapshot is drawn, and the layer the animation runs in. */
    public void attach(JComponent source, JLayeredPane layer) {
        this.source = source;
        this.layer = layer;
    }

    public void setAlpha(float alpha) {
        // Clamped to 0..1 because AlphaComposite.getInstance rejects values outside that range;
        // for example 1.3 becomes 1 and -0.2 becomes 0.
        this.alpha = Math.max(0f, Math.min(1f, alpha));
        repaint();
    }

    public float getAlpha() {
        return alpha;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Nothing is drawn before attach or while the source has no size, since a BufferedImage
        // cannot be made with zero width or height.
        if (source == null || source.getWidth() <= 0 || source.getHeight() <= 0) {
            return;
        }
        // A new copy is made on every paint, so the fade shows the source as it looks now; it is
        // drawn at this component's origin without scaling.
        BufferedImage image = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D ig = image.createGraphics();
        source.paint(ig);
        ig.dispose();
        // Works on a copy of the graphics so the composite does not carry over into later
        // painting.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        g2.drawImage(image, 0, 0, null);
        g2.dispose();
    }
}
