package jutils;

/**
 * A boolean that a handler sets for its caller.
 */
public class MutableFlag extends BooleanFlag {
}
