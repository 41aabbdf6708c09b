package jutils;

/**
 * Number parsing (see Log).
 */
public final class Numbers extends Log {

    private Numbers() {
    }
}
