package jutils;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Message boxes that block until closed (used before the client's windows exist).
 */
public class Dialogs {

    private Dialogs() {
    }

    /** Shows message with the JOptionPane messageType and waits for OK. */
    public static void showMessage(Component parent, String message, int messageType) {
        if (java.awt.GraphicsEnvironment.isHeadless()) {
            Log.error(message);
            return;
        }
        JOptionPane.showMessageDialog(parent, message, Log.getAppTitle(), messageType);
    }
}
