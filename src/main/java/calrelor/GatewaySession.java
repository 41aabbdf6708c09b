/*
 * Login settings for the gateway. Most identity and mode queries return fixed answers: no user id,
 * no login URL, SSL, proxy and paper trading off, and always enabled. Two SessionState objects,
 * one for the API side and one for order routing, are created with the session and never replaced,
 * and callers configure them through their getters. The connection config reported to the login
 * layer is the API settings' connection.
 */
package calrelor;

import jclient.login.AbstractLoginSettings;

import jconnection.ConnectionConfig;

import jutils.Log;

public class GatewaySession extends AbstractLoginSettings {
    private final String name;
    
    private final SessionState orderSettings = new SessionState();
    private final SessionState apiSettings = new SessionState();

    /**
     * Set from the ApiOnly ini key at startup; false until setReady is called.
     */
    private boolean ready;

    public int getDefaultPort() {
        return 0;
    }
    public boolean isSecure() {
        return false;
    }
    public boolean isReadOnly2() {
        return false;
    }
    public String getName() {
        return name;
    }
    public String getUserId() {
        return "";
    }
    public boolean isTestMode() {
        return false;
    }
    public ConnectionConfig getConnectionConfig() {
        return apiSettings.getConnection();
    }
    public boolean isUseSsl() {
        return false;
    }
    public boolean isUseProxy() {
        return false;
    }
    public boolean isLogAll() {
        return false;
    }
    public boolean isPaperTrading() {
        return false;
    }
    public boolean isReadOnly() {
        return false;
    }
    public boolean isSkipChecks() {
        return false;
    }
    
    public boolean isReady() {
        return ready;
    }

    public SessionState getApiSettings() {
        return apiSettings;
    }

    public SessionState getOrderSettings() {
        return orderSettings;
    }

    public boolean isEnabled() {
        return true;
    }

    public String getLoginUrl() {
        return null;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public GatewaySession() {
        // The name is fixed at construction from the log's default name.
        name = Log.getDefaultName();
    }
}
