/*
 * Records whether a write failed; the flag starts false, and only this package can set it.
 */
package jutils;

/**
 * The outcome of FileUtils.write.
 */
public class WriteStatus {
    private boolean failed;

    public boolean isFailed() {
        return failed;
    }

    void setFailed(boolean failed) {
        this.failed = failed;
    }
}
