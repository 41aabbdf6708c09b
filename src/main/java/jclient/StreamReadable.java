package jclient;

/**
 * A receiver of data that arrives as a stream of bytes in a market data tick.
 */
public interface StreamReadable {
}
