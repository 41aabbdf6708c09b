package pelbetec;

/**
 * The kind of stop order attached to an order that a hotkey or an order default creates.
 */
public enum AutoStop {
	NONE,
	AUTO_STOP_STOP,
	AUTO_STOP_LMT,
	AUTO_TRAILING_STOP,
	AUTO_TRAILING_STOP_LIMIT,
	ADJUSTABLE_STOP,
	BRACKET_STOP,
	BRACKET_STOP_LMT
}
