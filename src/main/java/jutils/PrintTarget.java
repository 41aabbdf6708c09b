package jutils;

/**
 * Where a diagnostic print goes.
 */
public enum PrintTarget {
    LOG, CONSOLE;

    public void println(String text) {
        if (this == LOG) {
            Log.log(text);
        } else {
            Log.getConsole().println(text);
        }
    }
}
