package jutils;

/**
 * The outcome of one FileUtils download: whether a file was fetched, was newer than the local
 * copy, or failed.
 */
public class DownloadStatus {
    private boolean downloaded;
    private boolean updated;
    private boolean failed;
    private String error;

    public boolean isDownloaded() { return downloaded; }
    public boolean isUpdated() { return updated; }
    public boolean hasFailed() { return failed; }
    public String getError() { return error; }

    void setDownloaded(boolean updated) {
        this.downloaded = true;
        this.updated = updated;
    }

    void setFailed(String error) {
        this.failed = true;
        this.error = error;
    }
}
