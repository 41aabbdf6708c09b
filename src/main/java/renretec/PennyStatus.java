package renretec;

/**
 * Read-side view of the penny connection: per-symbol counts, readiness and display name.
 */
public interface PennyStatus {

    public void removeUnderlying(String symbol);

    public int getUnderlyingCount(String symbol);

    public boolean isReady();

    public String getDisplayName();

    /** A penny page (named after its underlying) is shown or hidden: its underlying is subscribed or not. */
    public void setPageSubscribed(String title, boolean subscribed);

    /** The penny pages were closed: the connection starts over. */
    public void resetPages();

}
