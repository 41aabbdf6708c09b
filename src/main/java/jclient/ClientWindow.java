package jclient;

/**
 * <h3>Description:</h3>
 * A top-level window of the client (a chart, a page window) that the window registry visits.
 */
public interface ClientWindow {
}
