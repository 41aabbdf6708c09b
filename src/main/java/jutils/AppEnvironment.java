package jutils;

/**
 * Facts about this run of the program.
 */
public final class AppEnvironment {
    private static final String SESSION_ID = Long.toString(ProcessHandle.current().pid());

    private AppEnvironment() {
    }

    /** An id of this run (the process id). */
    public static String getSessionId() {
        return SESSION_ID;
    }
}
