package jutils;

/**
 * Told of the events of an event bus.
 */
public interface IEventListener {
    void onEvent(Event event);
}
