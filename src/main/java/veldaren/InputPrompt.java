package veldaren;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Asks the user for a line of text.
 */
public final class InputPrompt {
    private InputPrompt() {
    }

    /** The text typed (initialValue at first), or null when cancelled. */
    public static String ask(Component parent, String message, String initialValue) {
        Object result = JOptionPane.showInputDialog(parent, message, null, JOptionPane.QUESTION_MESSAGE, null, null, initialValue);
        return result == null ? null : result.toString();
    }
}
