package jtoolbar;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A flat button for a small in-place action (e.g. remove a row).
 */
public class ActionButton extends JButton {

    public ActionButton(Action action) {
        super(action);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusable(false);
    }
}
