package scanner;

/**
 * Whether the session's servers offer the market scanner (a scanner service is registered).
 */
public class ScannerAccess {
    private volatile boolean available;

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
