/*
 * Immutable holder of a URL string; its text form is the URL itself.
 */
package jutils;

/**
 * A URL to download from.
 */
public class DownloadSource {
    private final String url;

    public DownloadSource(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String toString() {
        return url;
    }
}
