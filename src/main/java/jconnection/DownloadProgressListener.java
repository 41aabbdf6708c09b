package jconnection;

import download.util.DownloadCallback;

import feature.welcome.Splash;

/**
 * Progress listener for a download.
 */
class DownloadProgressListener implements DownloadCallback {
    /**
     * The server connection for this listener.
     */
    final ServerConnection connection;
    /**
     * The time the first progress report was received.
     */
    long startTime;
    /**
     * The last time progress was reported to the UI.
     */
    long lastReportTime;

    /**
     * Constructor.
     *
     * @param _connection the server connection for this listener.
     */
    DownloadProgressListener(ServerConnection _connection) {
        connection = _connection;
        // Zero start time means no progress has been reported yet. abort() relies on this to
        // detect its first call.
        startTime = 0;
        lastReportTime = 0;
    }

    public boolean isAborted() {
        return false;
    }

    public void onDownloadError() {
        // A failed download reaches the connection's listener as a false result.
        ServerConnection.listenerOf(connection).onDownloadResult(false);
    }

    public void onDownloadComplete() {
        ServerConnection.runFixLogon(connection);
    }

    public void abort() {
        if (startTime == 0) {
            // First call to the UI reporter just sets the starting time.
            Splash.updateMessage("Downloading_tws_jars");
            startTime = System.currentTimeMillis();
            // Kept as time elapsed since startTime, like the comparison below.
            lastReportTime = 0;
            return;
        }
        long time = System.currentTimeMillis() - startTime;
        if (time >= lastReportTime + 2000) {
            Splash.clearStatus();
            lastReportTime = time;
        }
    }
}
