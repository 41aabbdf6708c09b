package jexec.history;

/**
 * How strongly a completed order's row blinks in the history view.
 */
public enum BlinkVolume {
    NONE,
    FULL
}
