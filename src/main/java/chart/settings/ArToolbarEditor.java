package chart.settings;

import com.ib.chart.ChartActionTypes;

/**
 * Edits a list of chart toolbar entries.
 */
public class ArToolbarEditor {
	private final ArChartToolbarItem items;

	public ArToolbarEditor(ArChartToolbarItem items) {
		this.items = items;
	}

	/** Adds the entry of the command with this code unless the list has it already. */
	public void setAction(int type) {
		if (items.find(type) != null) {
			return;
		}
		for (int i = 0; i < ChartActionTypes.ALL.length; i++) {
			if (ChartActionTypes.ALL[i].getType() == type) {
				items.add(new ChartToolbarItem(ChartActionTypes.ALL[i]));
				return;
			}
		}
	}

	/**
	 * The default toolbar: every command when world is set, else the settings, zoom, crosshair
	 * and drawing entries.
	 */
	public static ArChartToolbarItem createItem(boolean world) {
		ArChartToolbarItem items = new ArChartToolbarItem();
		if (world) {
			for (int i = 0; i < ChartActionTypes.ALL.length; i++) {
				if (items.find(ChartActionTypes.ALL[i].getType()) == null) {
					items.add(new ChartToolbarItem(ChartActionTypes.ALL[i]));
				}
			}
		} else {
			ChartAction[] basic = { ChartActionTypes.SETTINGS, ChartActionTypes.ZOOM_IN, ChartActionTypes.ZOOM_OUT,
					ChartActionTypes.CROSSHAIR, ChartActionTypes.DRAW_LINE, ChartActionTypes.DRAW_TEXT };
			for (int i = 0; i < basic.length; i++) {
				items.add(new ChartToolbarItem(basic[i]));
			}
		}
		return items;
	}
}
