package jclient;

/**
 * Told whether the user went on with an order (true) or cancelled it.
 */
public interface ConfirmCallback {
    void onResult(boolean ok);
}
