package jutils;

/**
 * Receives text messages.
 *
 */
public interface MessageSink {
    
    /**
     * Single shared instance available as the default receiver of messages.
     */
    MessageSink DEFAULT_SINK = new Position2();

    void write(String msg);
}
