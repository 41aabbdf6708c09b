/*
 * A fixed key pairing a settings kind with a window type. equals compares both by reference and
 * hashCode combines both, so equal keys hash alike.
 */
package trader.configuration.data;

import java.io.Serializable;

import jexec.ExecTableColumnCollection.WinType;

/**
 * Identifies one window's settings by their kind and window type; used as a map key.
 */
public final class ConfigIdentity implements Serializable {
	private static final long serialVersionUID = 1L;

	private final ConfigType type;
	private final WinType winType;

	public ConfigIdentity(ConfigType type, WinType winType) {
		this.type = type;
		this.winType = winType;
	}

	public ConfigType getType() {
		return type;
	}

	public WinType getWinType() {
		return winType;
	}

	public boolean equals(Object o) {
		if (!(o instanceof ConfigIdentity)) {
			return false;
		}
		ConfigIdentity other = (ConfigIdentity) o;
		// Both fields are compared with ==, not equals.
		return type == other.type && winType == other.winType;
	}

	public int hashCode() {
		// A null field counts as 0 in the hash.
		return (type == null ? 0 : type.hashCode()) * 31 + (winType == null ? 0 : winType.hashCode());
	}

	public String toString() {
		// Prints as, for example, "PAGE/" followed by the window type.
		return type + "/" + winType;
	}
}
