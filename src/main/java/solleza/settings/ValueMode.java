package solleza.settings;

/**
 * Whether values are drawn as they are or relative to the first bar (percent change).
 */
public enum ValueMode {
	ABSOLUTE, RELATIVE;

	public boolean isRelative() {
		return this == RELATIVE;
	}
}
