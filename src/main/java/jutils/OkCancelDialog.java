package jutils;

import java.awt.Window;

/**
 * A dialog with OK and Cancel (see SettingsDialog).
 */
public class OkCancelDialog extends SettingsDialog {
    private static final long serialVersionUID = 1L;

    public OkCancelDialog(Window owner, boolean modal) {
        super(owner, modal);
    }

    public OkCancelDialog(Window owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    /** Sizes the dialog to its content and centres it over its owner. */
    public void positionDialog() {
        pack();
        setLocationRelativeTo(getOwner());
    }

    /** Shows the dialog (a modal dialog returns once it is closed). */
    public void showDialog() {
        setVisible(true);
    }
}
