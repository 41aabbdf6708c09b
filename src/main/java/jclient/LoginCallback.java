package jclient;

/**
 * What the login session reports back to the login window.
 */
public interface LoginCallback
{
    void onInternetFailed();

    void recordLoginFailure();

    void clearLoginFailures();

    void setBusy(boolean enabled);
}
