package scanner;

/**
 * Decides whether the scan results are filtered further on the client. NONE is never enabled.
 */
public interface ResultFilter {
    ResultFilter NONE = new DisabledResultFilter();

    boolean isEnabled();
}
