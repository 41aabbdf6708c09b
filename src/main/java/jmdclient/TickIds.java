package jmdclient;

/**
 * Tick type ids the server assigns at log-on.
 */
public class TickIds {
    /** No id assigned yet. */
    public static final int UNSET = -1;

    private static int greekTickId = UNSET;

    public static synchronized void setGreekTickId(int id) {
        greekTickId = id;
    }

    public static synchronized int getGreekTickId() {
        return greekTickId;
    }
}
