package jmdclient;

/**
 * Told how a market-data request ended: completed, cancelled or failed with an error code.
 */
public interface RequestListener {
    void onComplete();

    void onCancel();

    void onError(int code);
}
