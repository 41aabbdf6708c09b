package jauthentication;

import jclient.login.DemoAccount;
import jconnection.Connection;

/** An authentication a gateway connection starts for its configured login. */
public class AuthRequest extends Authenticator {
    public AuthRequest(Connection connection, AuthListener listener, Object loginConfig) {
        super(connection, listener, loginConfig instanceof DemoAccount ? (DemoAccount) loginConfig : null);
    }

    /** Demo logins send the request without waiting for anything else. */
    public void sendCredentials() {
        startDemo();
    }
}
