package jconnection;

import java.util.Date;

/**
 * Shows the competing session dialog.
 */
class CompetingSessionRunnable implements Runnable {
    /**
     * The session manager for this runnable.
     */
    final AbstractSessionManager manager;
    /**
     * The ip address of the competing session.
     */
    final String message;

    /** The start date of the competing session. */
    final Date timestamp;

    /**
     * Constructor.
     * @param _manager the connection manager for this runnable.
     * @param _ipAddress The ip address associated with the alternative session.
     * @param _sessionTime The time associated with the alternative session.
     */
    CompetingSessionRunnable(AbstractSessionManager _manager, String _ipAddress, Date _sessionTime) {
        manager = _manager;
        // The field named message holds the IP address of the competing session.
        message = _ipAddress;
        timestamp = _sessionTime;
    }

    public void run() {
        // Queued with SwingUtilities.invokeLater, so the modal dialog is shown on the Swing event
        // thread.
        manager.showCompetingSessionDialog(message, timestamp);
    }
}
