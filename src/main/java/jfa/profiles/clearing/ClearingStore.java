package jfa.profiles.clearing;

/**
 * Where the session keeps the remembered clearing defaults (allocation profile per security type
 * and exchange).
 */
public class ClearingStore {
	private ClearingDefaultsList defaults;

	public synchronized ClearingDefaultsList getDefaults() {
		return defaults;
	}

	public synchronized void setDefaults(ClearingDefaultsList defaults) {
		this.defaults = defaults;
	}
}
