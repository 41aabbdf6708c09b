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
        getRootPane().registerKeyboardAction(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                onEscape();
            }
        }, KeyStroke.getKeyStroke("ESCAPE"), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /** Escape closes the dialog. */
    protected void onEscape() {
        dispose();
    }

    public void setVisible(boolean visible) {
        if (visible && !isVisible()) {
            if (getWidth() == 0) {
                pack();
            }
            Log.positionWindow(this);
        }
        super.setVisible(visible);
    }
}
