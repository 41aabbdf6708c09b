package jutils;

/** Consumes one parameter and returns nothing.
 */
public interface ItemConsumer {
    /**
     * Callback taking one Item; its effect comes only through side effects.
     */
    void accept( Item t);
}
