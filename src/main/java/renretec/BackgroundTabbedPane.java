package renretec;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.JTabbedPane;

import obtator.veldaren.plaf.ThemeColors;

public class BackgroundTabbedPane extends JTabbedPane {
    private final Image background;

    public BackgroundTabbedPane(Image background) {
        this.background = background;
    }

    /** The tiled background first; the UI then draws the tabs over it. */
    @Override
    protected void paintComponent(Graphics g) {
        paintTiledBackground(this, background, g);
        super.paintComponent(g);
    }

    /**
     * graphics must be a Graphics2D. The method fills the component with the theme background,
     * then tiles the image over it at 25% opacity.
     */
    public static void paintTiledBackground(Component component, Image image, Graphics graphics) {
        graphics.setColor(ThemeColors.getInstance().getBackgroundColor());
        graphics.fillRect(0, 0, component.getWidth(), component.getHeight());
        Graphics2D graphics2d = (Graphics2D)graphics;
        Composite oldComposite = graphics2d.getComposite();
        graphics2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.25F));
        Dimension size = component.getSize();
        int tileWidth = image.getWidth(component);
        int tileHeight = image.getHeight(component);

        // Tile the image over the whole component at reduced opacity; an image not loaded yet
        // (width or height -1 or 0) is not tiled
        for(int x = 0; tileWidth > 0 && tileHeight > 0 && (double)x < size.getWidth(); x += tileWidth) {
            for(int y = 0; (double)y < size.getHeight(); y += tileHeight) {
                graphics2d.drawImage(image, x, y, tileWidth, tileHeight, component);
            }
        }

        // The original composite is restored, so painting that shares this Graphics afterwards is
        // not drawn at reduced opacity.
        graphics2d.setComposite(oldComposite);
    }
}
