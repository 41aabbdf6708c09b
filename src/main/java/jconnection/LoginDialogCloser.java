package jconnection;

/** Closes the login progress dialog once the socket is open or the user cancelled. */
class LoginDialogCloser implements Runnable {
    final LoginThread owner;
    final LoginProgressDialog progress;

    LoginDialogCloser(LoginThread owner, LoginProgressDialog progress) {
        this.owner = owner;
        this.progress = progress;
    }

    public void run() {
        LoginThread.setCancelled(owner, progress.isCancelled());
        progress.setVisible(false);
        progress.dispose();
    }
}
