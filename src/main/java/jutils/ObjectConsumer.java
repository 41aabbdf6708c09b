package jutils;

/** Consumes one parameter and returns nothing.
 */
public interface ObjectConsumer {
    /**
     * Untyped counterpart of ItemConsumer, accepting any Object.
     */
    void accept( Object t);
}
