package veldaren;

import javax.swing.Action;

/**
 * A toggle button running an action; the action sets whether it is pressed.
 */
public class ToggleComponent extends SelectableButton {
    private static final long serialVersionUID = 1L;

    public ToggleComponent(Action action) {
        super(action);
    }
}
