package pelbetec.order;

/**
 * Which positions a reverse-position hotkey acts on.
 */
public enum PositionType {
	NONE,
	LONG,
	SHORT
}
