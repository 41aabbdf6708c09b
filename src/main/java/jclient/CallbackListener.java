package jclient;

/**
 * Told of each event a CallbackRegistry fires.
 */
public interface CallbackListener {
    void onEvent(jutils.ClientEvent event);
}
