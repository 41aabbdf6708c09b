package jclient;

import javax.swing.JOptionPane;

/** Shows the server's refusal of a login over the login window, which stays open. */
class AlertTask implements Runnable {
    final LoginConnection owner;
    final String message;

    AlertTask(LoginConnection owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    public void run() {
        owner.loginWindow.setVisible(true);
        owner.loginWindow.getLoginButton().setEnabled(true);
        JOptionPane.showMessageDialog(owner.loginWindow, message, "Login failed", JOptionPane.WARNING_MESSAGE);
    }
}
