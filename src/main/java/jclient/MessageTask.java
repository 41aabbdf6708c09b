/*
 * Runnable that shows the given text in an information dialog titled Login, placed over the owner
 * connection's login window.
 */
package jclient;

import javax.swing.JOptionPane;

/** Shows a message over the login window. */
class MessageTask implements Runnable {
    final LoginConnection owner;
    final String message;

    MessageTask(LoginConnection owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    public void run() {
        JOptionPane.showMessageDialog(owner.loginWindow, message, "Login", JOptionPane.INFORMATION_MESSAGE);
    }
}
