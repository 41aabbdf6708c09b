package obtator.veldaren.plaf;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalRadioButtonUI;

/**
 * Radio button UI of the login window.
 */
public class LauncherRadioButtonUI extends MetalRadioButtonUI {

    /** The radio icon of the metal look and feel. */
    public static Icon createIcon() {
        Icon icon = UIManager.getIcon("RadioButton.icon");
        return icon != null ? icon : javax.swing.plaf.metal.MetalIconFactory.getRadioButtonIcon();
    }
}
