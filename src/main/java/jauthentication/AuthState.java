package jauthentication;

/** Stages of an authentication that the login window shows. */
public enum AuthState {
    IDLE, REQUESTED, CHALLENGED, AUTHENTICATED, FAILED
}
