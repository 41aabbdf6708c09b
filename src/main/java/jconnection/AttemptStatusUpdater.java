/*
 * Runnable that writes the login attempt number into the progress dialog's status; attempt 2 shows
 * "Login in progress (attempt #2)". run reads only progress and attempt.
 */
package jconnection;

/** Shows the attempt number on the login progress dialog. */
class AttemptStatusUpdater implements Runnable {
    final LoginThread owner;
    final LoginProgressDialog progress;
    final int attempt;

    AttemptStatusUpdater(LoginThread owner, LoginProgressDialog progress, int attempt) {
        this.owner = owner;
        this.progress = progress;
        this.attempt = attempt;
    }

    public void run() {
        progress.setStatus("Login in progress (attempt #" + attempt + ")");
    }
}
