package jclient;

/**
 * How a closing order came to be: it closes the one selected position, or one of several closed
 * together.
 */
public enum ClosePosition {
    CLOSE_SINGLE_POSITION,
    CLOSE_MULTI_POSITIONS
}
