package jtable.basic;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Paints a cell renderer as a button that is pressed or not. A button renderer has its model put
 * in the armed/pressed state; any other component gets a lowered or raised bevel.
 */
public final class ButtonPainter {
    private static final Border RAISED = BorderFactory.createBevelBorder(BevelBorder.RAISED);
    private static final Border LOWERED = BorderFactory.createBevelBorder(BevelBorder.LOWERED);

    private ButtonPainter() {
    }

    public static void setPressed(JComponent c, boolean pressed) {
        if (c == null) {
            return;
        }
        if (c instanceof AbstractButton) {
            ButtonModel m = ((AbstractButton) c).getModel();
            m.setArmed(pressed);
            m.setPressed(pressed);
        } else {
            c.setBorder(pressed ? LOWERED : RAISED);
        }
    }

    public static boolean isPressed(JComponent c) {
        if (c instanceof AbstractButton) {
            return ((AbstractButton) c).getModel().isPressed();
        }
        return c != null && c.getBorder() == LOWERED;
    }
}
