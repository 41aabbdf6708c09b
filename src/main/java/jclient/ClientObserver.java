package jclient;

/**
 * <h3>Description:</h3>
 * An observer of the trading client's state kept by a window's controller.
 */
public interface ClientObserver {
}
