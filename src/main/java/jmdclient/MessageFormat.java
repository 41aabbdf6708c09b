package jmdclient;

/** How the payload of a generic tick carrying market data messages is laid out. */
public enum MessageFormat {
    /** UTF-8 text, one message a line in the record form of jclient.record.RecordWriter (prices in ticks). */
    DEFAULT
}
