package jutils;

/**
 * A server to send files to: its upload URL.
 */
public class HostInfo {
    private final String url;

    public HostInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String toString() {
        return url;
    }
}
