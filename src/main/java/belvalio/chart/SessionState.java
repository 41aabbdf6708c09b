package belvalio.chart;

/**
 * State of the session when chart windows are told it ends: whether their settings are saved.
 */
public class SessionState {
	private final boolean saveSettings;

	public SessionState(boolean saveSettings) {
		this.saveSettings = saveSettings;
	}

	public boolean isSaveSettings() {
		return saveSettings;
	}
}
