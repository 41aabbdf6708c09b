package jclient;

/**
 * Takes the body text (tag=value fields) of a message the FIX session received.
 */
public interface MessageListener {
    void onMessage(String body);
}
