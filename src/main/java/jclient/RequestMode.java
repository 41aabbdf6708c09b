package jclient;

/**
 * How a request to the server is made.
 */
public enum RequestMode {
    /** The usual way: answered from what was loaded before when possible. */
    DEFAULT
}
