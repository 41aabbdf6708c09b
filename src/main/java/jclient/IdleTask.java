/*
 * Runnable that re-enables the login button of its owner's login window.
 */
package jclient;

/** Makes the login window usable again. */
class IdleTask implements Runnable {
    final LoginConnection owner;

    IdleTask(LoginConnection owner) {
        this.owner = owner;
    }

    public void run() {
        owner.loginWindow.setBusy(true);
        owner.loginWindow.getLoginButton().setEnabled(true);
    }
}
