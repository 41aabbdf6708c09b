package obtator.veldaren.plaf;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalCheckBoxUI;

/**
 * Check box UI of the login window.
 */
public class LauncherCheckBoxUI extends MetalCheckBoxUI {

    /** The check icon of the metal look and feel. */
    public static Icon createIcon() {
        Icon icon = UIManager.getIcon("CheckBox.icon");
        return icon != null ? icon : javax.swing.plaf.metal.MetalIconFactory.getCheckBoxIcon();
    }
}
