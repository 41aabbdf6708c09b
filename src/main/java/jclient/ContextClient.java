package jclient;

/**
 * <h3>Description:</h3>
 * A user of a contract context (OrderContext.addClient/removeClient), known only by reference.
 */
public interface ContextClient {
}
