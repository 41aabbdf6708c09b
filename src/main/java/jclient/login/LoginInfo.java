package jclient.login;

/**
 * The credentials a login window starts with. DemoAccount is the one in use.
 */
public interface LoginInfo {
    /** No credentials. */
    LoginInfo DEFAULT = new DemoAccount("", "");

    String getUsername();

    String getPassword();

    boolean isDemoAccount();

    /** Log in right away, without waiting for the user. */
    boolean isAutoLogin();

    /** A login whose settings may not be stored on the server. */
    boolean isRestricted();
}
