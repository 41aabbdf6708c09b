package jutils;

/**
 * Writes lines of a dump; the default writes them to the log.
 */
public class LineLogger implements MessageSink {

    public void write(String line) {
        Log.log(line);
    }
}
