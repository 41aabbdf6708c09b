package jclient.version;

/** Holds the version check of a login until the session no longer needs it. */
public interface VersionChecker {
    void release();
}
