package jconnection;

import jutils.ScheduledTask;
import jutils.TaskCallback;

/** Logs in again after a competing session was reported, once the dialog state allows it. */
class CompetingLoginRetry implements TaskCallback {
    final AbstractSessionManager owner;

    CompetingLoginRetry(AbstractSessionManager owner) {
        this.owner = owner;
    }

    public void accept(ScheduledTask task) {
        ServerConnection connection = owner.getActiveConnection();
        if (connection != null && !connection.isConnected() && owner.getSessionState() == 2) {
            connection.login(owner.getLoginOptions());
        }
    }
}
