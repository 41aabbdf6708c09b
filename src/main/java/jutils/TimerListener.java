package jutils;

/**
 * Told when a Timer goes off.
 */
public interface TimerListener {
    void accept(Timer timer);
}
