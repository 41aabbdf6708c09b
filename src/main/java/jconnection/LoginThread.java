/*
 * Background task that logs a ServerConnection in and retries after each failed connect. When
 * GatewaySession is not active, it shows a LoginProgressDialog, lets the user cancel between
 * attempts and closes the dialog at the end. Otherwise it retries silently and only logs each
 * attempt. Between failures both paths wait for the handler's reconnect interval through
 * Log.pause, and they stop when that pause returns false.
 */
package jconnection;

import javax.swing.SwingUtilities;

import torviria.GatewaySession;

import jutils.Log;
import jutils.TaskBase;
import jutils.thread.Scheduler;

public class LoginThread extends TaskBase {
    private final ServerConnection loginHandler;
    /**
     * Delay before the first attempt only, passed to Thread.sleep and so in milliseconds; zero or
     * less connects at once.
     */
    private final int retryDelay;
    private boolean cancelled;

    LoginThread(ServerConnection loginHandler, int retryDelay) {
        super("Login");
        this.loginHandler = loginHandler;
        this.retryDelay = retryDelay;
    }

    public void run() {
        Log.info("Starting");
        if (!ConnectionHub.shortCircuit) {
            if (!GatewaySession.isActive()) {
                this.connectWithDialog();
                Log.info("Terminating");
                return;
            }

            this.connectWithRetries();
        }

        if (ConnectionHub.shortCircuit) {
            this.connectWithDialog();
        }

        Log.info("Terminating");
    }

    private void connectWithDialog() {
        LoginProgressDialog progress = new LoginProgressDialog();
        Scheduler.runLater(200, new FocusRequester(this, progress));

        int attemptCount = 1;
        while (true) {
            try {
                if (!ConnectionHub.shortCircuit && attemptCount == 1 && this.retryDelay > 0) {
                    Thread.sleep((long)this.retryDelay);
                    // A login started meanwhile (a retry, or the competing-session prompt's OK) connected: it stands.
                    if (this.loginHandler.isConnected()) {
                        break;
                    }
                }

                if (attemptCount > 1) {
                    // The label is updated through invokeLater because this method runs off the
                    // Swing event thread; attempt 1 keeps the dialog's initial text.
                    SwingUtilities.invokeLater(new AttemptStatusUpdater(this, progress, attemptCount));
                }

                // A connect that returns without throwing ends the loop through the break below;
                // only an exception leads to another attempt.
                this.loginHandler.connect();
            } catch (Exception e) {
                this.loginHandler.setLastError(e.toString());
                Log.warn("Error: creating socket failed - " + e);
                // Cancel is checked once right after the failure and again after the reconnect
                // wait, so a click during the wait stops the loop before the next attempt.
                boolean cancelledByUser = progress.isCancelled();
                if (!ConnectionHub.shortCircuit) {
                    if (cancelledByUser) {
                        // A cancel passes the error text to the handler and skips onConnectFailed.
                        this.loginHandler.cancelLogin(e.toString());
                        break;
                    }

                    this.loginHandler.onConnectFailed();
                    if (!Log.pause((long)this.loginHandler.getReconnectInterval())) {
                        break;
                    }

                    cancelledByUser = progress.isCancelled();
                }

                if (cancelledByUser) {
                    this.loginHandler.cancelLogin(e.toString());
                    if (!ConnectionHub.shortCircuit) {
                        break;
                    }
                }

                attemptCount++;
                if (!ConnectionHub.shortCircuit) {
                    continue;
                }
            }
            break;
        }

        // Each break out of the loop reaches this line, so the dialog is closed on the Swing event
        // thread.
        SwingUtilities.invokeLater(new LoginDialogCloser(this, progress));
    }

    /**
     * Silent variant with the same first delay and reconnect pause, but no dialog and no cancel
     * check. It stops on success, on an already-connected handler, or on a false pause.
     */
    private void connectWithRetries() {
        int attemptCount = 1;
        while (true) {
            try {
                if (!ConnectionHub.shortCircuit && attemptCount == 1 && this.retryDelay > 0) {
                    Thread.sleep((long)this.retryDelay);
                    if (this.loginHandler.isConnected()) {
                        return;
                    }
                }

                if (attemptCount > 1) {
                    Log.info("Login in progress(in background) (attempt #" + attemptCount + ")");
                }

                this.loginHandler.connect();
            } catch (Exception e) {
                Log.error("Error: creating socket failed", e);
                this.loginHandler.onConnectFailed();
                if (!ConnectionHub.shortCircuit) {
                    if (!Log.pause((long)this.loginHandler.getReconnectInterval())) {
                        return;
                    }
                    attemptCount++;
                    continue;
                }
            }
            return;
        }
    }

    /**
     * Static accessors let other classes in the package read and set the flag.
     */
    static boolean isCancelled(LoginThread thread) {
        return thread.cancelled;
    }

    static boolean setCancelled(LoginThread thread, boolean cancelled) {
        thread.cancelled = cancelled;
        return thread.cancelled;
    }
}
