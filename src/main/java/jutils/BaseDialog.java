/*
 * Gives the client's dialogs shared behaviour: they dispose on the close box or Escape, can lay
 * out their content above OK and Cancel buttons, and are sized and placed by Log.positionWindow
 * each time they go from hidden to shown. Subclasses override onOk to read and check input,
 * returning false to keep the dialog open, and onEscape to change what Escape does.
 */
package jutils;

import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * The base of the client's dialogs: closes on Escape and is placed over its owner when shown.
 */
public class BaseDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    public BaseDialog(Window owner, String title, boolean modal) {
        // True maps to application-modal, blocking the application's other windows; false gives a
        // modeless dialog.
        super(owner, title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
        init();
    }

    public BaseDialog(Window owner, boolean modal) {
        this(owner, Log.getAppTitle(), modal);
    }

    public BaseDialog(Window owner, String title) {
        this(owner, title, false);
    }

    public BaseDialog(Window owner) {
        this(owner, Log.getAppTitle(), false);
    }

    private void init() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Registered on the root pane for when the window has focus, so Escape works whichever
        // child holds focus.
        getRootPane().registerKeyboardAction(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                onEscape();
            }
        }, KeyStroke.getKeyStroke("ESCAPE"), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /** Takes the dialog's values; true lets the dialog close. */
    public boolean onOk() {
        return true;
    }

    /** Puts the content above an OK/Cancel row; OK closes when onOk() accepts. */
    protected void layoutWithButtons(JComponent content) {
        javax.swing.JButton ok = new javax.swing.JButton(ji18n.LanguageBundles.getString("OK"));
        javax.swing.JButton cancel = new javax.swing.JButton(ji18n.LanguageBundles.getString("Cancel"));
        ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                if (onOk()) {
                    dispose();
                }
            }
        });
        cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                dispose();
            }
        });
        javax.swing.JPanel buttons = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().setLayout(new java.awt.BorderLayout());
        getContentPane().add(content, java.awt.BorderLayout.CENTER);
        getContentPane().add(buttons, java.awt.BorderLayout.SOUTH);
        // Enter anywhere in the dialog presses OK, so it also goes through onOk.
        getRootPane().setDefaultButton(ok);
    }

    /** Shows the dialog unless it is already showing. */
    public void display() {
        if (!isVisible()) {
            setVisible(true);
        }
    }

    /** Escape closes the dialog. */
    protected void onEscape() {
        dispose();
    }

    public void setVisible(boolean visible) {
        if (visible && !isVisible()) {
            // A zero width means the dialog was never sized, so it is packed once; a size set
            // earlier is kept.
            if (getWidth() == 0) {
                pack();
            }
            Log.positionWindow(this);
        }
        // Hiding, or showing again while already visible, skips the packing and placing.
        super.setVisible(visible);
    }
}
