package feature.login;

import jclient.LoginWindow;
import jclient.login.DemoAccount;
import jconnection.ConnectionListener;

/**
 * Brings up the login window so the user can log in (again).
 */
public class LoginPrompt {
    private LoginPrompt() {
    }

    /**
     * Shows the login window: brought to front when it is open, launched otherwise.
     * @return true when the window is showing for the user to log in
     */
    public static boolean show(LoginWindow window, ConnectionListener listener, DemoAccount account) {
        if (window == null) {
            return false;
        }
        if (window.isVisible()) {
            window.toFront();
            return true;
        }
        window.launch(false);
        return window.isVisible();
    }
}
