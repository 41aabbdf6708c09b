package jclient;

/**
 * A callback that belongs to one client session (see {@link ClientSession}).
 */
public interface ClientCallback {
}
