package jclient;

/** Brings the login window back to the front. */
class DialogTask implements Runnable {
    final LoginConnection owner;

    DialogTask(LoginConnection owner) {
        this.owner = owner;
    }

    public void run() {
        owner.loginWindow.setVisible(true);
        owner.loginWindow.toFront();
    }
}
