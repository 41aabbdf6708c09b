package belvalio.event;

/** Told when a settings section changed. */
public interface SettingsListener {
	void settingsChanged();
}
