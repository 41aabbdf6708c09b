package calrelor;

import java.util.Date;

import jauthentication.AuthListener;
import jauthentication.SessionLock;

/**
 * Receives the steps of the remote login of an AuthConnection: answers the server's challenge and
 * reports the outcome to the connection's ConnectionManager.
 */
public class AuthCallback implements AuthListener {
    final AuthConnection owner;

    AuthCallback(final AuthConnection owner) {
        this.owner = owner;
    }

    @Override
    public void onChallenge(final String challenge, final int version) {
        owner.getAuthHandler().respond(challenge, version);
    }

    @Override
    public void onAuthenticated() {
        AuthConnection.notifyAuthenticated(owner);
    }

    @Override
    public void onAuthenticationFailed(final String text) {
        fail(new LoginFailure(text));
    }

    @Override
    public void onBadCredentials() {
        fail(new InvalidLoginException("unknown user"));
    }

    @Override
    public void onInvalidPassword() {
        fail(new InvalidLoginException("wrong password"));
    }

    @Override
    public void onLockout() {
        fail(new AccessDeniedException("locked out"));
    }

    @Override
    public void onLockCompetition(final SessionLock lock) {
        fail(new AccessDeniedException("session held elsewhere"));
    }

    @Override
    public void onCompetingSession(final SessionLock lock, final String ipAddress, final Date sessionStart) {
        // the gateway takes over the other session, as start(true, true) asked
        lock.release();
    }

    @Override
    public void setLastLogin(final String lastLogin) {
    }

    /** Closes the connection quietly (code 9) and reports the failure. */
    private void fail(final Exception e) {
        owner.close(9);
        AuthConnection.getOwner(owner).onLoginFailed(e);
    }
}
