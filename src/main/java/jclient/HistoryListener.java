package jclient;

/**
 * A history listener registered with the session's order registry.
 */
public interface HistoryListener extends jexec.history.HistoryListener {
}
