/*
 * Supplies a logon handler and the login UI that goes with it.
 */
package jconnection;

public interface LogonHandlerFactory {
    LogonHandler getLogonHandler();

    LoginUi getConnectionUi();
}
