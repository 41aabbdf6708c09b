package jutils;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

/**
 * A check box menu item driven by an action.
 */
public class ActionCheckBoxMenuItem extends JCheckBoxMenuItem {
    private static final long serialVersionUID = 1L;

    public ActionCheckBoxMenuItem(Action action) {
        super(action);
    }
}
