/*
 * Callbacks an Authenticator makes as a login proceeds: the server's challenge, the last-login
 * text, and the outcome that the result code reports.
 */
package jauthentication;

import java.util.Date;

/** Receives the steps and outcome of an authentication. */
public interface AuthListener {
    void onChallenge(String challenge, int version);

    void onAuthenticated();

    void onAuthenticationFailed(String text);

    void onBadCredentials();

    void onInvalidPassword();

    void onLockout();

    void onLockCompetition(SessionLock lock);

    void onCompetingSession(SessionLock lock, String ipAddress, Date sessionStart);

    void setLastLogin(String lastLogin);
}
