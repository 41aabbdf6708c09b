package jclient;

/** The user's choices the login window keeps: look and feel and whether a proxy is used. */
public interface UserPreferences {
    String getLookAndFeel();

    boolean isProxyEnabled();
}
