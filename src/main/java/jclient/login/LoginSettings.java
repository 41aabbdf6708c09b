/*
 * Holds the login choices as plain fields with getters and setters, plus a server address that the
 * instance owns and updates in place. The config directory starts from the GlobalFlags default,
 * and demo support is always reported off. checkCredentials validates the stored host and port
 * through ServerEndpoint.
 */
package jclient.login;

import jconnection.ServerAddress;

import jutils.GlobalFlags;

public class LoginSettings extends AbstractLoginSettings {
    public static final String UNDER_TEST_PROPERTY = "tws.under_test";
    public static final String DONT_ROUND_PROPERTY = "tws.dont_round";
    private boolean useSsl;
    private boolean useProxy;
    private boolean paperTrading;
    private boolean logAll;
    private boolean readOnly;
    private boolean allowAutoLogin;
    private boolean useDefault;
    private String configDir;
    private boolean testMode;
    private boolean skipChecks;
    /**
     * Kept apart from the port in connectionConfig; setHostAndPort does not touch it.
     */
    private int port;
    private boolean debugMode;
    /**
     * Final and never replaced, so a caller of getConnectionConfig holds the same object that
     * later setHostAndPort or apply calls change.
     */
    private final ServerAddress connectionConfig = new ServerAddress();
    private String loginUrl;

    public boolean isAllowAutoLogin() {
        return this.allowAutoLogin;
    }

    public boolean isUseDefault() {
        return this.useDefault;
    }

    public boolean isUseSsl() {
        return this.useSsl;
    }

    public boolean isUseProxy() {
        return this.useProxy;
    }

    public boolean isLogAll() {
        return this.logAll;
    }

    public boolean isPaperTrading() {
        return this.paperTrading;
    }

    public String getConfigDir() {
        return this.configDir;
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    public boolean isSkipChecks() {
        return this.skipChecks;
    }

    public boolean isTestMode() {
        return this.testMode;
    }

    public boolean isDemoSupported() {
        return false;
    }

    public String getLoginUrl() {
        return this.loginUrl;
    }

    public int getPort() {
        return this.port;
    }

    public ServerAddress getConnectionConfig() {
        return this.connectionConfig;
    }

    public boolean isDebugMode() {
        return this.debugMode;
    }

    public void setAllowAutoLogin(boolean allowAutoLogin) {
        this.allowAutoLogin = allowAutoLogin;
    }

    public void setUseDefault(boolean useDefault) {
        this.useDefault = useDefault;
    }

    public void setUseSsl(boolean useSsl) {
        this.useSsl = useSsl;
    }

    public void setUseProxy(boolean useProxy) {
        this.useProxy = useProxy;
    }

    public void setLogAll(boolean logAll) {
        this.logAll = logAll;
    }

    public void setPaperTrading(boolean paperTrading) {
        this.paperTrading = paperTrading;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setSkipChecks(boolean skipChecks) {
        this.skipChecks = skipChecks;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Only configDir gets a start value; the flags start false, port starts at 0 and loginUrl
     * starts null.
     */
    public LoginSettings() {
        this.configDir = GlobalFlags.getDefaultConfigDir();
    }

    /**
     * Takes only host and port from the endpoint; a null endpoint throws NullPointerException.
     */
    public void applyCredentials(ServerEndpoint config) {
        this.connectionConfig.setHost(config.getHost());
        this.connectionConfig.setPort(config.getPort());
    }

    public void setHostAndPort(String host, int port) {
        this.connectionConfig.setHost(host);
        this.connectionConfig.setPort(port);
    }

    /**
     * Keeps no reference to config; only its host and port are passed into the owned address.
     */
    public void applyConnectionConfig(ServerAddress config) {
        this.connectionConfig.setHost(config.getHost());
        this.connectionConfig.setPort(config.getPort());
    }

    /**
     * Passes the stored host and port to ServerEndpoint.isValid; a set mode inverts the result.
     */
    public boolean checkCredentials() {
        boolean parsed = ServerEndpoint.isValid(this.connectionConfig.getHost(), this.connectionConfig.getPort());

        if (DemoAccount.mode != 0) {
          parsed = (!parsed);
        }

        return parsed;
    }
}
