package obtator.veldaren.plaf;

import javax.swing.AbstractButton;
import javax.swing.plaf.ButtonUI;

/**
 * The rounded button UI of the login and welcome windows.
 */
public class LauncherRoundedButtonUI extends JtsRoundedButtonUI {

    public static ButtonUI createUI(AbstractButton b) {
        return new LauncherRoundedButtonUI();
    }

    /** Paints b as a rounded rectangle even without a filled content area. */
    public static void setRounded(AbstractButton b, boolean rounded) {
        b.putClientProperty("JtsRoundedButtonUI.rounded", Boolean.valueOf(rounded));
        b.repaint();
    }
}
