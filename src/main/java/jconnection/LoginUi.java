/*
 * Contract for a login screen: connection code reads the user and login model from it and pushes
 * enable state, errors and messages back.
 */
package jconnection;

import java.awt.Window;

import jclient.login.LoginContext;

public interface LoginUi {
    void setEnabled(boolean enabled);

    String getUserName();

    boolean isReadOnly();

    void onError(ConnectionError error);

    Window getWindow();

    boolean isShowing();

    void showMessage(String message);

    void reset();

    LoginContext getLoginModel();
}
