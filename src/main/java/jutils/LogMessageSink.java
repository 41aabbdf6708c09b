package jutils;

/**
 * The default message sink: each line goes to the log.
 */
public class LogMessageSink implements MessageSink {

    public void write(String msg) {
        Log.log(msg);
    }
}
