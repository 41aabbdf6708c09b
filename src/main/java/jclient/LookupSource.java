package jclient;

/**
 * Where a contract lookup searches: the standard contract directory of the session.
 */
public enum LookupSource {
    STANDARD
}
