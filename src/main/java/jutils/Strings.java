package jutils;

/**
 * String checks (see Log).
 */
public final class Strings extends Log {

    private Strings() {
    }
}
