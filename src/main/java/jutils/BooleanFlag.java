/*
 * Holds a boolean whose volatile field makes each write visible to reads from other threads.
 */
package jutils;

/**
 * A boolean shared between threads.
 */
public class BooleanFlag {
    private volatile boolean value;

    public BooleanFlag() {
    }

    public BooleanFlag(boolean value) {
        this.value = value;
    }

    public boolean get() { return value; }
    public void set(boolean value) { this.value = value; }
}
