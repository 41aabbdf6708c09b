package jclient;

/**
 * <h3>Description:</h3>
 * A listener of the client's settings, told when a settings section changed.
 */
public interface SettingsListener extends belvalio.event.SettingsListener {
}
