/*
 * Receiver of text messages; DEFAULT_SINK is one shared LogMessageSink instance.
 */
package jutils;

/**
 * Receives text messages.
 *
 */
public interface MessageSink {
    
    MessageSink DEFAULT_SINK = new LogMessageSink();

    void write(String msg);
}
