package obtator.veldaren.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 * The UI of small toolbar buttons: no border until the mouse is over them.
 */
public class ToolButtonUI extends MetalButtonUI {

    public static ComponentUI createUI(JComponent c) {
        if (c instanceof javax.swing.AbstractButton) {
            ((javax.swing.AbstractButton) c).setRolloverEnabled(true);
            ((javax.swing.AbstractButton) c).setBorderPainted(false);
        }
        return new ToolButtonUI();
    }
}
