/*
 * A toolbar button UI that hides the border until rollover: createUI turns off normal border
 * painting, and paint draws the border itself while the mouse is over the button.
 */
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

    public void paint(java.awt.Graphics g, JComponent c) {
        super.paint(g, c);
        javax.swing.AbstractButton b = (javax.swing.AbstractButton) c;
        if (b.getModel().isRollover() && b.getBorder() != null) {
            b.getBorder().paintBorder(c, g, 0, 0, c.getWidth(), c.getHeight());
        }
    }
}
