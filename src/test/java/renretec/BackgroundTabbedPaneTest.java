package renretec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.time.Duration;

import javax.swing.JPanel;

import obtator.veldaren.plaf.ThemeColors;

import org.junit.jupiter.api.Test;

/**
 * The tiled background of the penny options tabs.
 */
class BackgroundTabbedPaneTest {

    /** An image that is not loaded yet (width and height -1) leaves the plain theme background. */
    @Test
    void imageNotLoadedYetPaintsTheBackgroundAndReturns() {
        JPanel component = new JPanel();
        component.setSize(40, 30);
        Image loading = Toolkit.getDefaultToolkit().createImage(new byte[0]);
        BufferedImage canvas = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        assertTimeoutPreemptively(Duration.ofSeconds(10),
                () -> BackgroundTabbedPane.paintTiledBackground(component, loading, canvas.createGraphics()));
        assertEquals(ThemeColors.getInstance().getBackgroundColor().getRGB() | 0xFF000000, canvas.getRGB(39, 29));
    }

    /** The pane shows its image (black tiles), tiled over the theme background. */
    @Test
    void thePanePaintsItsTiledImage() {
        BufferedImage black = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        BackgroundTabbedPane pane = new BackgroundTabbedPane(black);
        pane.setSize(40, 30);
        BufferedImage shown = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        BufferedImage tiled = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        pane.paint(shown.createGraphics());
        BackgroundTabbedPane.paintTiledBackground(pane, black, tiled.createGraphics());
        assertEquals(tiled.getRGB(20, 15), shown.getRGB(20, 15));
    }
}
