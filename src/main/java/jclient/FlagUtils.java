package jclient;

/**
 * Bit-flag helpers for settings held as an int of flags.
 */
public final class FlagUtils {
	private FlagUtils() {
	}

	/** True when every bit of mask is set in flags. */
	public static boolean isSet(int flags, int mask) {
		return (flags & mask) == mask;
	}
}
