package feature.ssoserver;

import jutils.Log;

/**
 * The account-management pages reached through single sign-on. Each constant carries the action
 * name that quick links store ("acct:NAME") and opens its page in the browser.
 */
public enum SsoAction {
    RISKSRV("RISKSRV"),
    DYNPSSRV("DYNPSSRV"),
    SUBSCRIBE_MAIN("SUBSCRIBE_MAIN");

    /** Base address of the account pages; a setting (system property "sso.url") points it elsewhere. */
    static String baseUrl() {
        return System.getProperty("sso.url", "http://localhost/sso");
    }

    private final String action;

    SsoAction(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    public String url() {
        return baseUrl() + "?action=" + action;
    }

    public void viewUrl() {
        Log.showDocument(null, url());
    }

    public static void viewUnknownActionUrl(String actionName) {
        Log.showDocument(null, baseUrl() + "?action=" + actionName);
    }
}
