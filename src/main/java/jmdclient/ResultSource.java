package jmdclient;

/**
 * Holds the result rows of a scanner request (null until they arrived).
 */
public interface ResultSource {
    ResultRow[] getResults();
}
