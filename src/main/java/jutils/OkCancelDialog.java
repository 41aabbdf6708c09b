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

    private javax.swing.JButton extraButton;

    /** Adds a third button after OK and Cancel; it runs on3dButn(). */
    public void addExtraButton(String text) {
        extraButton = new javax.swing.JButton(text);
        extraButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                on3dButn();
            }
        });
        java.awt.Container row = getOkButton().getParent();
        if (row != null) {
            row.add(extraButton);
            row.validate();
        }
    }

    public javax.swing.JButton getExtraButton() {
        return extraButton;
    }

    public void setExtraButtonText(String text) {
        if (extraButton != null) {
            extraButton.setText(text);
        }
    }

    /** Ends the building of the dialog: sizes and places it. */
    public void completeInit() {
        positionDialog();
    }

    /** Does what pressing OK does: closes when onOk() accepts. */
    public void performOk() {
        if (onOk()) {
            dispose();
        }
    }

    /** Centres the dialog over its owner. */
    public void centerOnOwner() {
        setLocationRelativeTo(getOwner());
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
