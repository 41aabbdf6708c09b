package jtoolbar;

import javax.swing.Action;

/**
 * A toolbar entry made by an action for a panel's header (help, configure, hide).
 */
public class ActionToolbarButton extends ToolbarButton {

    public ActionToolbarButton(Action action) {
        super(action);
    }
}
