package jutils;

/**
 * Takes events.
 */
public interface EventConsumer {
    void accept(Event event);
}
