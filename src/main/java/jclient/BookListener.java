package jclient;

/**
 * Hears which contract the top of the book shows now (null when it was cleared).
 */
public interface BookListener {
    void bookChanged(OrderContext context);
}
