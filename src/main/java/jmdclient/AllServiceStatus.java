package jmdclient;

/**
 * The overall state of a group of market data services.
 */
public enum AllServiceStatus {
    ALL_GOOD,
    SOME_DISCONNECTED,
    ALL_DISCONNECTED,
    UNDEFINED
}
