package feature.ssoserver;

import jclient.action.BrowserLauncher;

/**
 * The account-management pages reached through single sign-on. Each constant carries the action
 * name that quick links store ("acctmgmt://NAME") and opens its page through the browser launcher.
 */
public enum SsoAction {
    RISKSRV("RISKSRV"),
    DYNPSSRV("DYNPSSRV"),
    SUBSCRIBE_MAIN("SUBSCRIBE_MAIN"),
    ACCOUNT_MANAGEMENT("AccountManagement");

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
        new BrowserLauncher().openUrl(url());
    }

    public static void viewUnknownActionUrl(String actionName) {
        new BrowserLauncher().openUrl(baseUrl() + "?action=" + actionName);
    }
}
