package jtable.basic;

/**
 * Switches shared by all table columns: whether column headers show their tooltips.
 */
public final class ColumnTooltips {
	/** Column tooltips chosen in the settings. */
	public static boolean columnTips = true;
	/** Whether headers show the tooltips now (set with columnTips). */
	public static boolean showTips = true;

	private ColumnTooltips() {
	}
}
