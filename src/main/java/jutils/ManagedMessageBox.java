package jutils;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowListener;
import java.util.Map;


/**
 * One message box of MessageBoxManager: an OptionDialog, which takes new text while it is open
 * instead of a second box opening. setEnabled(false) stops boxes from being shown (a fatal error
 * is on screen).
 */
public class ManagedMessageBox {
    private static volatile boolean enabled = true;

    private final obtator.jutils.OptionDialog dialog;

    private ManagedMessageBox(obtator.jutils.OptionDialog dialog) {
        this.dialog = dialog;
    }

    public static void setEnabled(boolean b) {
        enabled = b;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** A box for message of messageType (JOptionPane types); optionType -1 means OK only. */
    public static ManagedMessageBox create(Component parent, String message, int messageType, int optionType,
            String initialValue, boolean isInput, boolean modal) {
        return new ManagedMessageBox(obtator.jutils.OptionDialog.create(parent, message, messageType, optionType,
            initialValue, isInput, modal));
    }

    /** Shows the box (nothing while boxes are disabled). */
    public void display() {
        if (!enabled) {
            dialog.dispose();
            return;
        }
        dialog.showDialog();
    }

    /** Replaces the text (and, when given, the options) of the open box. */
    @SuppressWarnings("rawtypes")
    public void updateMessage(String message, Map options) {
        dialog.update(message, options);
    }

    /** Closes the box if it shows message (null closes it whatever it shows); true if closed. */
    public boolean closeMessage(String message) {
        if (dialog.matches(message)) {
            dialog.setVisible(false);
            dialog.dispose();
            return true;
        }
        return false;
    }

    public Object getValue() {
        return dialog.getValue();
    }

    public boolean isVisible() { return dialog.isVisible(); }
    public void toFront() { dialog.toFront(); }
    public void setModal(boolean modal) { dialog.setModal(modal); }
    public Container getParent() { return dialog.getParent(); }
    public void addWindowListener(WindowListener l) { dialog.addWindowListener(l); }
    public void removeWindowListener(WindowListener l) { dialog.removeWindowListener(l); }
    public WindowListener[] getWindowListeners() { return dialog.getWindowListeners(); }
}
