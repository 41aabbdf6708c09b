package jclient;

/**
 * A listener of an order context (added with {@link Contract2#addListener(Object)}): while one is
 * attached the contract stays subscribed to its market data.
 */
public interface OrderContextListener {
}
