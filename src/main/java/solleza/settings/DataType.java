package solleza.settings;

import java.io.Serializable;

/**
 * Kind of data a chart requests from the historical data server (the "what to show" code).
 */
public class DataType implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final DataType SETTINGS_DEFAULT = new DataType("DEFAULT", "Default", true);
	public static final DataType VOLUME = new DataType("VOLUME", "Volume", true);

	private String code;
	private String name;
	private boolean volume;

	/** For the settings file's reader. */
	protected DataType() {
	}

	protected DataType(String code, String name, boolean volume) {
		this.code = code;
		this.name = name;
		this.volume = volume;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	/** True when bars of this type carry a traded volume. */
	public boolean hasVolume() {
		return volume;
	}

	public boolean equals(Object o) {
		return o instanceof DataType && ((DataType) o).code.equals(code);
	}

	public int hashCode() {
		return code.hashCode();
	}

	public String toString() {
		return name;
	}

	/** A data type read back from the settings file is the constant of its code. */
	private Object readResolve() {
		return VOLUME.code.equals(code) ? VOLUME : SETTINGS_DEFAULT.code.equals(code) ? SETTINGS_DEFAULT : this;
	}
}
