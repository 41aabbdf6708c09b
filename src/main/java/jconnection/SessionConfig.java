package jconnection;

import javax.swing.JOptionPane;

import jclient.login.LoginContext;

/**
 * What a server connection knows of the client session it carries: the client version, the
 * login session (user, client id), the session once created, the hub settings and whether the
 * user refused to keep settings on the server.
 */
public class SessionConfig {
    public static final String CLIENT_VERSION = "1";

    private final Connection connection;
    private LoginUi session;
    private final java.util.Properties hubSettings = new java.util.Properties();
    private boolean uploadRejected;

    public String getClientVersion() {
        return CLIENT_VERSION;
    }

    SessionConfig(Connection connection) {
        this.connection = connection;
    }

    /** The login model of the connection's login window. */
    public LoginContext getLoginSession() {
        if (connection instanceof ServerConnection && ((ServerConnection) connection).getListener() != null) {
            return ((ServerConnection) connection).getListener().getLoginInfo();
        }
        return null;
    }

    public LoginUi getSession() {
        return session;
    }

    public void setSession(LoginUi session) {
        this.session = session;
    }

    public java.util.Properties getHubSettings() {
        return hubSettings;
    }

    public boolean isUploadRejected() {
        return uploadRejected;
    }

    public void setUploadRejected(boolean uploadRejected) {
        this.uploadRejected = uploadRejected;
    }

    public boolean isRecordMode() {
        return false;
    }

    public void showUnsupportedMessage(String reason) {
        JOptionPane.showMessageDialog(null, reason, "Login", JOptionPane.WARNING_MESSAGE);
    }
}
