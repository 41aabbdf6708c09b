package jutils;

/**
 * Takes the lines of a state dump (see MapDump).
 */
public interface StateVisitor extends MessageSink {
}
