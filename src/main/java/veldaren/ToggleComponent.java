package veldaren;

import javax.swing.Action;
import javax.swing.JToggleButton;

/**
 * A toggle button running an action.
 */
public class ToggleComponent extends JToggleButton {
    private static final long serialVersionUID = 1L;

    public ToggleComponent(Action action) {
        super(action);
    }
}
