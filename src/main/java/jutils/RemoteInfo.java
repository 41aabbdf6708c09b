package jutils;

/**
 * What a server says about a file without sending it: last modified time and size.
 */
public class RemoteInfo {
    private final long modified;
    private final long size;

    public RemoteInfo(long modified, long size) {
        this.modified = modified;
        this.size = size;
    }

    public long getModified() {
        return modified;
    }

    public long getSize() {
        return size;
    }
}
