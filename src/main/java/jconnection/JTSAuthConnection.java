package jconnection;

/** Names of the authentication stages of a server connection. */
public class JTSAuthConnection {
    /** INIT: request sent; AUTH: answering the challenge; DONE: finished either way. */
    public enum AuthClientState {
        INIT, AUTH, DONE
    }
}
