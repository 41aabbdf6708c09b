package syvivio;

/**
 * The answer to a request checked before it is sent: OK, or refused because a limit is reached.
 */
public enum RequestStatus {
    OK,
    LIMIT_REACHED
}
