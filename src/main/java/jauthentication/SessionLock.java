package jauthentication;

/**
 * The server's lock on a user's session, held by another login. Releasing it asks the server to
 * end the other session and let this login through.
 */
public class SessionLock {
    private final Authenticator authenticator;
    private boolean released;

    public SessionLock(Authenticator authenticator) {
        this.authenticator = authenticator;
    }

    public synchronized void release() {
        if (released) {
            return;
        }
        released = true;
        authenticator.takeOver();
    }

    public boolean isReleased() {
        return released;
    }
}
