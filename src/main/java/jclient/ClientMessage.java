package jclient;

/**
 * <h3>Description:</h3>
 * A message for the client's portfolio view, passed on to its change listeners as a MessageEvent.
 */
public interface ClientMessage {
}
