package belvalio;

/**
 * A component that keeps part of its state in the settings: it reads it with loadSettings and
 * writes it back with saveSettings.
 */
public interface ISettingsAware {

    void loadSettings();

    void saveSettings();
}
