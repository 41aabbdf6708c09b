package jclient;

import jfix.SecDefRequest;

/**
 * <h3>Description:</h3>
 * A cached security-definition query: the request to send again, and when it was last used.
 */
class CachedSecDefEntry {
    private final SecDefRequest request;
    private long lastUsed;

    CachedSecDefEntry(SecDefRequest request, long time) {
        this.request = request;
        this.lastUsed = time;
    }

    SecDefRequest getRequest() {
        return request;
    }

    void touch(long time) {
        lastUsed = time;
    }

    long getLastUsed() {
        return lastUsed;
    }
}
