package jclient.status;

import javax.swing.JOptionPane;

import jclient.action.ActivatableWindow;

/**
 * Shows the state of a startable service window.
 */
public class StatusDialog {
    public static void show(ActivatableWindow window) {
        JOptionPane.showMessageDialog(window, window.getStatusText(), window.getTitle(),
            JOptionPane.INFORMATION_MESSAGE);
    }
}
