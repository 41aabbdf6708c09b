/*
 * Returns the loaded logon factory's login UI, or null when none has loaded yet; it never triggers
 * a load.
 */
package jconnection;

public class LoginUiLocator {
    public LoginUiLocator() {
    }

    public static LoginUi getConnectionUi() {
        return LogonHandlerLoader.isLoaded() ? LogonHandlerLoader.getInstance().getConnectionUi() : null;
    }
}
