package jtoolbar;

import javax.swing.Action;

/**
 * A toolbar entry made by an action for a panel's header (help, configure, hide).
 */
public class ParentComponent extends ToolbarButton {

    public ParentComponent(Action action) {
        super(action);
    }
}
