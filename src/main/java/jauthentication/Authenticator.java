package jauthentication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.zip.CRC32;

import jclient.login.DemoAccount;
import jconnection.Connection;
import jfix.FixMessage;
import jutils.Logger;

/**
 * The client side of the password challenge, sent as "8=1" messages. The client asks (35=R with
 * the user 553), the server challenges (35=C, 6103 challenge, 6104 version), the client answers
 * with the SHA-256 of challenge ":" password (35=P, 6105), and the server reports the result
 * (35=S, 6106 code: 0 accepted, 1 unknown user, 2 wrong password, 3 locked out, 4 session held
 * elsewhere with 6107 address and 6108 start time, 5 refused with the reason in 58).
 * The password itself never goes on the wire. Each auth message ends with a 5-character check.
 */
public class Authenticator {
    public static final int RESULT_OK = 0;
    public static final int RESULT_BAD_USER = 1;
    public static final int RESULT_BAD_PASSWORD = 2;
    public static final int RESULT_LOCKOUT = 3;
    public static final int RESULT_COMPETING = 4;
    public static final int RESULT_REFUSED = 5;

    private final Connection connection;
    private final AuthListener listener;
    private final DemoAccount account;
    private boolean demo;

    public Authenticator(Connection connection, AuthListener listener, DemoAccount account) {
        this.connection = connection;
        this.listener = listener;
        this.account = account;
    }

    protected String getUserName() {
        return account == null ? "" : account.getUsername();
    }

    protected String getPassword() {
        return account == null || account.getPassword() == null ? "" : account.getPassword();
    }

    /** Starts the challenge for the account. */
    public void start(boolean sendRequest, boolean takeOver) {
        if (!sendRequest) {
            return;
        }
        FixMessage m = new FixMessage('R');
        m.set(553, getUserName());
        m.set(6101, demo ? "D" : "N");
        m.set(6102, "1");
        if (takeOver) {
            m.set(6109, "Y");
        }
        send(m);
    }

    /** Starts the demo handshake: the same challenge, marked as a demo login. */
    public void startDemo() {
        demo = true;
        start(true, false);
    }

    /** Asks the server to end the other session of this user and accept this one. */
    public void takeOver() {
        start(true, true);
    }

    /** Answers a challenge. */
    public void respond(String challenge, int version) {
        FixMessage m = new FixMessage('P');
        m.set(553, getUserName());
        m.set(6105, digest(challenge, getPassword()));
        send(m);
    }

    /** The answer for a challenge and password, as the server checks it. */
    public static String digest(String challenge, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] d = md.digest((challenge + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The 5-character check that follows an auth message body. */
    public static String check(String body) {
        CRC32 crc = new CRC32();
        crc.update(body.getBytes(StandardCharsets.UTF_8));
        String s = Long.toString(crc.getValue() % 60466176L, 36);
        while (s.length() < 5) {
            s = "0" + s;
        }
        return s;
    }

    /** Wraps an auth body: "8=1" SOH "9=" length SOH body check. */
    public static String wrap(String body) {
        return "8=1" + FixMessage.SOH + "9=" + body.getBytes(StandardCharsets.UTF_8).length + FixMessage.SOH + body + check(body);
    }

    protected void send(FixMessage m) {
        connection.sendBytes(wrap(m.encodeBodyText()).getBytes(StandardCharsets.UTF_8));
    }

    /** An auth message body from the server. */
    public void onMessage(String body) {
        FixMessage m = FixMessage.parse(body);
        switch (m.getType()) {
        case 'C':
            listener.onChallenge(m.get(6103), m.getInt(6104));
            break;
        case 'S':
            onResult(m);
            break;
        default:
            Logger.warn("Unknown auth message: " + m);
        }
    }

    private void onResult(FixMessage m) {
        if (m.get(6111) != null) {
            listener.setLastLogin(m.get(6111));
        }
        switch (m.getInt(6106)) {
        case RESULT_OK:
            listener.onAuthenticated();
            break;
        case RESULT_BAD_USER:
            listener.onBadCredentials();
            break;
        case RESULT_BAD_PASSWORD:
            listener.onInvalidPassword();
            break;
        case RESULT_LOCKOUT:
            listener.onLockout();
            break;
        case RESULT_COMPETING:
            listener.onCompetingSession(new SessionLock(this), m.get(6107), new Date(m.getLong(6108)));
            break;
        default:
            listener.onAuthenticationFailed(m.get(58) == null ? "Login failed" : m.get(58));
        }
    }
}
