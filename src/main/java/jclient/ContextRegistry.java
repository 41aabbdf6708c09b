package jclient;

/**
 * The contexts the session keeps, by contract id: a registered context is the one handed out for
 * its id.
 */
public interface ContextRegistry {
    OrderContext getContext(int conid);

    void register(OrderContext context);
}
