package renretec;

/**
 * Read-side view of the penny connection: per-symbol counts, readiness and display name.
 */
public interface PennyStatus {

    public void removeUnderlying(String symbol);

    public int getUnderlyingCount(String symbol);

    public boolean isReady();

    public String getDisplayName();

}
