package belvalio;

/**
 * A settings part that drops stale entries when the settings are cleaned up.
 */
public interface ICleanupSettings {

    void cleanup();
}
