package jconnection;

import java.util.Map;

import jclient.login.DemoAccount;

import jfix.LogonReject;

/**
 * Callbacks the logon flow uses to validate a logon and to receive messages, properties and the
 * result.
 */
public interface LogonHandler {
    boolean validateLogon(ServerConnection connection, DemoAccount account);

    void onMessage(String message);

    void onProperties(Map properties);

    void onLogonResult(LogonReject result);

    void onLogonComplete();

    /** Ends the logged-in session when the connection shuts down. */
    default void shutdown() {
    }
}
