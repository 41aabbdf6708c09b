package jclient;

/**
 * <h3>Description:</h3>
 * A processor told when its request could not be sent.
 */
public interface ErrorAwareProcessor extends SecDefProcessor {
    void onError(String message);
}
