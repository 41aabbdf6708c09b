package jclient.version;

import jclient.LoginWindow;

/** The version check of the login window: whether a client launch was still pending at logon. */
public class Versions implements VersionChecker {
    private final LoginWindow loginWindow;
    private final boolean launchPending;
    private boolean released;

    public Versions(LoginWindow loginWindow, boolean launchPending) {
        this.loginWindow = loginWindow;
        this.launchPending = launchPending;
    }

    public LoginWindow getLoginWindow() {
        return loginWindow;
    }

    public boolean isLaunchPending() {
        return launchPending && !released;
    }

    public void release() {
        released = true;
    }
}
