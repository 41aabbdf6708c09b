/*
 * Holds one process-wide option, whether the API is disabled, in a single shared instance that
 * starts with the API enabled.
 */
package iserver;

/** Start options of the in-process server. */
public class ServerOptions {
    private static final ServerOptions instance = new ServerOptions();
    private boolean apiDisabled;

    public static ServerOptions getInstance() {
        return instance;
    }

    public boolean isApiDisabled() { return apiDisabled; }
    public void setApiDisabled(boolean apiDisabled) { this.apiDisabled = apiDisabled; }
}
