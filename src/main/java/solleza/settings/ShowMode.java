package solleza.settings;

import java.io.Serializable;

/**
 * How a time span is shown: as absolute prices or as change relative to the start.
 */
public class ShowMode implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final ShowMode ABSOLUTE = new ShowMode("Absolute", false);
	public static final ShowMode RELATIVE = new ShowMode("Relative", true);
	public static final ShowMode[] ALL = { ABSOLUTE, RELATIVE };

	private final String name;
	private final boolean relative;

	private ShowMode(String name, boolean relative) {
		this.name = name;
		this.relative = relative;
	}

	public boolean isRelative() {
		return relative;
	}

	/**
	 * The bar length this mode fixes, in milliseconds. Absolute and relative drawing fix none (0),
	 * so a change of mode resets the bar size to the period's default.
	 */
	public int getMillis() {
		return 0;
	}

	public static ShowMode of(ValueMode mode) {
		return mode != null && mode.isRelative() ? RELATIVE : ABSOLUTE;
	}

	public boolean equals(Object o) {
		return o instanceof ShowMode && ((ShowMode) o).relative == relative;
	}

	public int hashCode() {
		return relative ? 1 : 0;
	}

	public String toString() {
		return name;
	}
}
