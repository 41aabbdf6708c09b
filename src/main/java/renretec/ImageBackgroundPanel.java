/*
 * Wraps a component in a border-layout panel that paints an image stretched to the panel's full
 * size beneath its children, so it shows wherever the content is not opaque.
 */
package renretec;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel painting an image behind its (non-opaque) content.
 */
class ImageBackgroundPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final Image image;

    ImageBackgroundPanel(Image image, JComponent content) {
        super(new BorderLayout());
        this.image = image;
        add(content, BorderLayout.CENTER);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // With a null image only the normal background is painted.
        if (image != null) {
            g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
        }
    }
}
