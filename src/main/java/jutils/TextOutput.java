package jutils;

/**
 * Where a tool writes its lines of text (a log, a dialog's text area).
 */
public interface TextOutput {
    void write(String text);

    /** Writes text as a line. */
    default void println(String text) {
        write(text);
    }
}
