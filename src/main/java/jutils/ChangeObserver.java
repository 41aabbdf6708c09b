package jutils;

/**
 * Told that a value changed (with the new value, or null for "reload").
 */
public interface ChangeObserver {
    void update(Object value);
}
