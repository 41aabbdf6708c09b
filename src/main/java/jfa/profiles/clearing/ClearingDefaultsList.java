package jfa.profiles.clearing;

import java.io.Serializable;
import java.util.LinkedHashMap;

import jfa.profiles.AllocationProfile;

/**
 * Remembered allocation profile per security type and exchange ("STK@SMART" -> profile name).
 */
public class ClearingDefaultsList extends LinkedHashMap implements Serializable {
	private static final long serialVersionUID = 1L;

	private static String key(Object secType, Object exchange) {
		return secType + "@" + exchange;
	}

	public void put(AllocationProfile profile, Object secType, Object exchange) {
		put(key(secType, exchange), profile == null ? null : profile.getName());
	}

	/** Name of the profile remembered for the security type and exchange, or null. */
	public String getProfileName(Object secType, Object exchange) {
		return (String) get(key(secType, exchange));
	}
}
