package jutils;

import java.awt.Component;
import java.beans.PropertyVetoException;

import javax.swing.JPanel;

/**
 * A panel of editable fields that gives the focus back to its focus component after a repaint,
 * and can refuse resetting its value to null.
 */
public class EditorPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private Component focusComponent;
    private boolean resetGuarded;

    public EditorPanel() {
        try {
            addVetoableChangeListener(new ResetVetoListener(this));
        } catch (PropertyVetoException e) {
            Log.error(e);
        }
    }

    public void setFocusComponent(Component c) {
        focusComponent = c;
    }

    /** Posts the refocus of the focus component. */
    public void refocus() {
        Log.runLater(new FocusRefreshTask(this));
    }

    public void setResetGuarded(boolean guarded) {
        resetGuarded = guarded;
    }

    static Component getFocusComponent(EditorPanel panel) {
        return panel.focusComponent;
    }

    static boolean isResetGuarded(EditorPanel panel) {
        return panel.resetGuarded;
    }
}
