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
        // The dialog is done with: a focus request still pending (FocusRequester) must not show it again.
        LoginThread.setCancelled(owner, true);
        progress.setVisible(false);
        progress.dispose();
    }
}
