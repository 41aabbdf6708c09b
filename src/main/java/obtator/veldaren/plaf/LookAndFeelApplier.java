package obtator.veldaren.plaf;

import java.awt.Frame;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Switches a frame to the given palette: the look and feel is set again and the frame's
 * components take it.
 */
public final class LookAndFeelApplier {

    private LookAndFeelApplier() {
    }

    public static void apply(Frame frame, String paletteName) {
        try {
            ThemeManager.setPalette(paletteName);
            javax.swing.plaf.metal.MetalLookAndFeel.setCurrentTheme(ThemeManager.getTheme(paletteName));
            UIManager.setLookAndFeel(TwsLookAndFeel.class.getName());
            if (frame != null) {
                SwingUtilities.updateComponentTreeUI(frame);
            }
        } catch (Exception e) {
            jutils.Logger.error("Cannot apply palette " + paletteName, e);
        }
    }
}
