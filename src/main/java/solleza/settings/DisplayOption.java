package solleza.settings;

import java.io.Serializable;

/**
 * A display switch of a chart (order markers, trade markers, ...), kept as a bit in a flag set.
 */
public class DisplayOption implements Serializable {
	private static final long serialVersionUID = 1L;

	private final int bit;
	private final String name;

	public DisplayOption(int bit, String name) {
		this.bit = bit;
		this.name = name;
	}

	public int getBit() {
		return bit;
	}

	/** True when this option is set in both the chart flags and the graph flags. */
	public boolean isSet(int chartFlags, int graphFlags) {
		return (chartFlags & graphFlags & bit) != 0;
	}

	public int setIn(int flags, boolean on) {
		return on ? flags | bit : flags & ~bit;
	}

	public boolean equals(Object o) {
		return o instanceof DisplayOption && ((DisplayOption) o).bit == bit;
	}

	public int hashCode() {
		return bit;
	}

	public String toString() {
		return name;
	}
}
