package jclient;

/**
 * <h3>Description:</h3>
 * A client window whose updates can be held back while its configuration is reset or refreshed.
 */
public interface ClientFrame {
    void suspendUpdates();

    void resumeUpdates();
}
