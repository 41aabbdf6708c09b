package jutils;

/**
 * The client log (console and the dated log file in the settings folder). The writing is done by
 * Log, which this class extends.
 */
public class Logger extends Log {

    /** A switch nothing sets: it keeps its plain default. */
    public static boolean flag;

    private static Object attached;

    protected Logger() {
    }

    /** Attaches the window the log belongs to (the login window). */
    public static void attach(Object owner) {
        attached = owner;
    }

    public static Object getAttached() {
        return attached;
    }
}
