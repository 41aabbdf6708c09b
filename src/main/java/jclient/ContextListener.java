package jclient;

/**
 * Listener a row registers with its RowContext; removed again by RowContext.removeListener.
 */
public interface ContextListener {
}
