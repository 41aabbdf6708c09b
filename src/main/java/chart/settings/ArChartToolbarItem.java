package chart.settings;

import java.util.ArrayList;

/**
 * The toolbar entries of chart windows, in toolbar order.
 */
public class ArChartToolbarItem extends ArrayList<ChartToolbarItem> {
	private static final long serialVersionUID = 1L;

	/** The entry running this command, or null. */
	public ChartToolbarItem find(int type) {
		for (ChartToolbarItem item : this) {
			if (item.getTypeCode() == type) {
				return item;
			}
		}
		return null;
	}
}
