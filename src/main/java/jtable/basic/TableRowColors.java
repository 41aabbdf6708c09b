package jtable.basic;

/**
 * The brightness level of alternating table rows.
 */
public final class TableRowColors {
	private static volatile int s_level;

	private TableRowColors() {
	}

	public static int getBrightnessLevel() { return s_level; }

	public static void setBrightnessLevel( int level) { s_level = level; }
}
