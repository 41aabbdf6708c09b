package jconnection;

import jutils.ScheduledTask;
import jutils.TaskCallback;

/** While the competing-session question is open, asks the server again whether the other session is still there. */
class CompetingLoginRetry implements TaskCallback {
    final AbstractSessionManager owner;

    CompetingLoginRetry(AbstractSessionManager owner) {
        this.owner = owner;
    }

    public void accept(ScheduledTask task) {
        ServerConnection connection = owner.getActiveConnection();
        if (connection != null && !connection.isConnected() && owner.getSessionState() == 1) {
            connection.login(owner.getLoginOptions());
        }
    }
}
